/*
 * Immutable store entry that StoreRequest.loadItems builds from one object of the /items JSON;
 * name labels its list row, and image is appended to the server address to download it.
 */
package com.fennomex.camera.lite.store.data.model;

/**
 * One item of the frame store; image is its path on the store server.
 */
public class StoreItem {
    private final int id;
    private final String name;
    private final String image;

    public StoreItem(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
