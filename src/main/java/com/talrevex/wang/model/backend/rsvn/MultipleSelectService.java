/*
 * A named counter whose quantity starts at zero and is raised one step at a time by increment or
 * set directly.
 */
package com.talrevex.wang.model.backend.rsvn;

public class MultipleSelectService {

    private String name;

    private int quantity;

    public MultipleSelectService(String name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Gives the count as decimal text, for example "3" after three increments on a new object.
     */
    public String getQuantityText(){
        return String.valueOf(quantity);
    }

    public void increment() {
        quantity++;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
