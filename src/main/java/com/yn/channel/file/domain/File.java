/*
 * Event-sourced aggregate whose only state is its identifier, which is set solely by replaying
 * FileCreatedEvent.
 */
package com.yn.channel.file.domain;

import org.axonframework.commandhandling.model.AggregateIdentifier;
import org.axonframework.commandhandling.model.AggregateLifecycle;
import org.axonframework.eventsourcing.EventSourcingHandler;

public class File {

    @AggregateIdentifier
    private String id;

    public File() {
    }

    /**
     * Applying the event instead of assigning the field means creation and replay share one code
     * path.
     */
    public File(String id) {
        AggregateLifecycle.apply(new FileCreatedEvent(id));
    }

    @EventSourcingHandler
    public void on(FileCreatedEvent event) {
        id = event.getId();
    }

}
