/*
 * Immutable event carrying the identifier of a newly created File.
 */
package com.yn.channel.file.domain;

public class FileCreatedEvent {

    private final String id;

    public FileCreatedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
