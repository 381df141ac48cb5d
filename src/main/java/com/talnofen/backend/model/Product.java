/*
 * Mutable holder for one product's id, name, category and price. It can be created empty and
 * filled through the setters, or built in one step with the four-argument constructor. toString
 * renders every field for logs.
 */
package com.talnofen.backend.model;

public class Product {

    private String id;
    private String name;
    private String category;
    private double price;

    /**
     * Leaves all three strings null and price at 0.0 until the setters are called.
     */
    public Product() {
    }

    public Product(String id, String name, String category, double price) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and price is not, so a null name prints as
        // 'null' and a price of 2.5 prints as price=2.5.
        return "Product{id='" + id + "', name='" + name + "', category='" + category + "', price=" + price + "}";
    }
}
