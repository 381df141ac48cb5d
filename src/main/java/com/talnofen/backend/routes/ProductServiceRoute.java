/*
 * Serves a fixed in-memory product catalogue to the three direct endpoints fed by the REST routes.
 * Each route logs the request with its correlation header and calls the simulatedDelay bean. It
 * then replaces the body with the product list, a single product, an error map or a validation
 * result map, which the REST JSON binding returns to the caller.
 */
package com.talnofen.backend.routes;

import com.talnofen.backend.model.Product;

import java.util.List;
import java.util.Map;

import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

@Component
public class ProductServiceRoute extends RouteBuilder {

    /**
     * Immutable list shared by all requests; lookups scan it in order, so the first match wins if
     * an id repeats.
     */
    private static final List<Product> PRODUCTS = List.of(
        new Product("P001", "Wireless Keyboard", "electronics", 49.99),
        new Product("P002", "Ergonomic Mouse", "electronics", 34.50),
        new Product("P003", "USB-C Hub", "accessories", 29.99),
        new Product("P004", "Monitor Stand", "furniture", 79.00),
        new Product("P005", "Desk Lamp", "furniture", 42.95)
    );

    @Override
    public void configure() {

        // Direct route: list all products
        from("direct:listProducts")
            .routeId("list-products")
            .log("Listing all products (correlationId: ${header.X-Cameleer-CorrelationId})")
            .process("simulatedDelay")
            .setBody(constant(PRODUCTS))
            .log("Returning ${body.size} products");

        // Direct route: get product by id
        from("direct:getProduct")
            .routeId("get-product")
            .log("Getting product: ${header.id} (correlationId: ${header.X-Cameleer-CorrelationId})")
            .process("simulatedDelay")
            .process(exchange -> {
                // Filled from the {id} path segment: /products/P003 yields the USB-C Hub, while
                // P999 matches nothing and falls through to the error map.
                String id = exchange.getIn().getHeader("id", String.class);
                Product found = PRODUCTS.stream()
                    .filter(p -> p.getId().equals(id))
                    .findFirst()
                    .orElse(null);
                if (found != null) {
                    exchange.getIn().setBody(found);
                } else {
                    // Map.of rejects null values, so a missing id is written as the text "null".
                    exchange.getIn().setBody(Map.of(
                        "error", "Product not found",
                        "id", id != null ? id : "null"
                    ));
                }
            })
            .log("Product response: ${body}");

        // Direct route: validate product
        from("direct:validateProduct")
            .routeId("validate-product")
            .log("Validating product: ${body} (correlationId: ${header.X-Cameleer-CorrelationId})")
            .process("simulatedDelay")
            .process(exchange -> {
                Product product = exchange.getIn().getBody(Product.class);
                boolean valid = product != null
                    && product.getName() != null && !product.getName().isBlank()
                    && product.getPrice() > 0;
                // Checks run in the same order as the valid test. A blank name with price -1
                // reports "name is required", and a name of Lamp with price 0 reports "price must
                // be positive".
                String reason;
                if (valid) reason = "OK";
                else if (product == null) reason = "null body";
                else if (product.getName() == null || product.getName().isBlank()) reason = "name is required";
                else reason = "price must be positive";
                // An empty map stands in for a null product because Map.of throws on null values.
                exchange.getIn().setBody(Map.of(
                    "valid", valid,
                    "reason", reason,
                    "product", product != null ? product : Map.of()
                ));
            })
            .log("Validation result: ${body}");
    }
}
