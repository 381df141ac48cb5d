/*
 * Starts the whole application on a random port and calls the /camel/products HTTP endpoints
 * through a real REST client. The tests cover listing, lookup by id including the not-found reply,
 * validation of posted products, and logging of a correlation id taken from a request header. Each
 * test makes its own requests and shares only the injected client.
 */
package com.talnofen.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnofen.backend.model.Product;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/**
 * Turns the simulated delay off so each request answers without the artificial wait the delay
 * processor adds by default.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = "cameleer.sample.simulate-delay=false")
class ProductRoutesTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void listsAllProducts() {
        List<?> products = rest.getForObject("/camel/products", List.class);
        // The product data set is expected to hold exactly five entries.
        assertEquals(5, products.size());
    }

    @Test
    void getsProductByIdOrNotFound() {
        Map<?, ?> found = rest.getForObject("/camel/products/P002", Map.class);
        assertEquals("Ergonomic Mouse", found.get("name"));
        // An unknown id still yields a JSON body, holding an error message and the id that was
        // asked for.
        Map<?, ?> missing = rest.getForObject("/camel/products/Q42", Map.class);
        assertEquals(Map.of("error", "Product not found", "id", "Q42"), missing);
    }

    @Test
    void validatesProduct() {
        Map<?, ?> ok = validate(new Product("X1", "Pen", "office", 2.5));
        assertEquals(true, ok.get("valid"));
        assertEquals("OK", ok.get("reason"));
        // A name made only of whitespace counts as missing, so the check is for blank and not only
        // empty.
        assertEquals("name is required", validate(new Product("X1", " ", "office", 2.5)).get("reason"));
        // A price of exactly zero is rejected, so positive here means strictly greater than zero.
        assertEquals("price must be positive", validate(new Product("X1", "Pen", "office", 0)).get("reason"));
        // Posting with no body must still give a reason rather than an error response without one.
        assertEquals("null body", validate(null).get("reason"));
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void logsCorrelationId(CapturedOutput output) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Cameleer-CorrelationId", "c-77");
        // exchange is used because getForObject cannot attach the custom header.
        rest.exchange("/camel/products", HttpMethod.GET, new HttpEntity<>(headers), List.class);
        // The header value must appear verbatim in the listing log line on standard output.
        assertTrue(output.getOut().contains("Listing all products (correlationId: c-77)"));
    }

    private Map<?, ?> validate(Product product) {
        return rest.postForObject("/camel/products/validate", product, Map.class);
    }
}
