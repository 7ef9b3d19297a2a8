/*
 * Models a named category with a short name and nested subcategories, and picks the search prefix
 * used when querying by it.
 */
package com.velvebex.arxivexplorer.models;

import java.io.Serializable;

public class Category implements Serializable {
    private final Category[] subCategories;
    private final String shortName;
    private String name;

    public Category(String name, String shortName, Category... subCategories) {
        this.name = name;
        this.shortName = shortName;
        // An explicit null argument would otherwise leave a null array, so it is replaced by an
        // empty one and callers can iterate without checks.
        this.subCategories = subCategories == null ? new Category[]{} : subCategories;
    }

    public String getShortName() {
        return shortName;
    }

    public Category[] getSubCategories() {
        return subCategories;
    }

    public String getName() {
        return name;
    }

    // Search prefix: "all" for the catch-all category, "cat" for a specific one
    public String getQueryType() {
        // The match is exact and case-sensitive, and a null name throws here.
        if (this.name.equals("All")) {
            return "all";
        }
        return "cat";
    }
}
