/*
 * Exposes the product routes over HTTP through the servlet component, handing each REST call to a
 * direct endpoint.
 */
package com.talnofen.backend.routes;

import com.talnofen.backend.model.Product;

import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.model.rest.RestBindingMode;
import org.springframework.stereotype.Component;

@Component
public class ProductRestRoute extends RouteBuilder {

    @Override
    public void configure() {
        restConfiguration()
            .component("servlet")
            .bindingMode(RestBindingMode.json)
            .inlineRoutes(false)
            .dataFormatProperty("prettyPrint", "true");

        // Maps GET /products, GET /products/{id} and POST /products/validate. The {id} path value
        // reaches the target route as the id header. The POST body is unmarshalled from JSON into
        // Product, and each reply body is written back as pretty-printed JSON.
        rest("/products")
            .get()
                .to("direct:listProducts")
            .get("/{id}")
                .to("direct:getProduct")
            .post("/validate")
                .type(Product.class)
                .to("direct:validateProduct");
    }
}
