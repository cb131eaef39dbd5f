/*
 * Wraps a list of ProductList entries as grid; the getter and setter pass the same list reference
 * through.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

public class TestProduct {
    private List<ProductList> grid;

    public List<ProductList> getGrid() {
        return grid;
    }

    public void setGrid(List<ProductList> grid) {
        this.grid = grid;
    }

}
