/*
 * Contract for models that can be filtered by a free-text query.
 */
package com.ralvanex.kahramankart.model;

public interface Searchable {
    boolean search(String text);
}
