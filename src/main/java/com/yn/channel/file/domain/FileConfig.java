/*
 * Spring configuration that wires the File aggregate into Axon. A prototype File bean is created
 * through a factory, which an event-sourcing repository uses together with the injected event
 * store, a JCache adapter and the snapshotter.
 */
package com.yn.channel.file.domain;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.AggregateFactory;
import org.axonframework.eventsourcing.CachingEventSourcingRepository;
import org.axonframework.eventsourcing.EventCountSnapshotTriggerDefinition;
import org.axonframework.eventsourcing.Snapshotter;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.spring.eventsourcing.SpringPrototypeAggregateFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class FileConfig {

    @Autowired
    private EventStore eventStore;

    @Autowired
    private Snapshotter snapshotter;

    /**
     * Prototype scope gives each aggregate instance its own File object instead of one shared
     * singleton.
     */
    @Bean
    @Scope("prototype")
    public File file() {
        return new File();
    }

    @Bean
    public AggregateFactory<File> fileFactory() {
        SpringPrototypeAggregateFactory<File> springPrototypeAggregateFactory = new SpringPrototypeAggregateFactory<File>();
        // Must match the bean name of file() above; renaming either breaks prototype lookup.
        springPrototypeAggregateFactory.setPrototypeBeanName("file");
        return springPrototypeAggregateFactory;
    }

    @Bean
    public Repository<File> fileRepository(AggregateFactory<File> factory, JCacheAdapter cacheAdapter) {
        // 每个事件进行一次快照
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition = new EventCountSnapshotTriggerDefinition(snapshotter, 1);
        // Aggregates are built through the factory and rebuilt from the event store, with the
        // cache adapter consulted alongside.
        return new CachingEventSourcingRepository<>(factory, eventStore, cacheAdapter, snapshotTriggerDefinition);
    }

}
