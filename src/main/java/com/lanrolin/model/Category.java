/*
 * Plain holder for a category's id and name; CategoryAdapter reads only the name to label each
 * row.
 */
package com.lanrolin.model;

public class Category {
    private int categoryId;
    private String categoryName;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
