/*
 * Sets up an in-memory Axon event store, a snapshotter for File aggregates and a JCache-backed
 * cache adapter, and its main method creates one File per argument and reads it back. Each
 * argument goes through two separate units of work. The first creates the aggregate through the
 * repository, so its FileCreatedEvent is stored. The second loads the aggregate by the same id and
 * prints its identifier.
 */
package com.yn.channel;

import com.yn.channel.file.domain.File;
import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.AggregateFactory;
import org.axonframework.eventsourcing.AggregateSnapshotter;
import org.axonframework.eventsourcing.eventstore.EmbeddedEventStore;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.eventsourcing.eventstore.inmemory.InMemoryEventStorageEngine;
import org.axonframework.messaging.unitofwork.DefaultUnitOfWork;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class ChannelApplication {

    @Bean
    public EventStore eventStore() {
        // Events are held only in memory, so every run of main starts with an empty store.
        return new EmbeddedEventStore(new InMemoryEventStorageEngine());
    }

    @Bean
    public AggregateSnapshotter snapshotter(EventStore eventStore, AggregateFactory<File> fileFactory) {
        return new AggregateSnapshotter(eventStore, fileFactory);
    }

    @Bean
    public JCacheAdapter cacheAdapter() {
        // By reference: Axon's cache entry is not serializable
        return new JCacheAdapter(Caching.getCachingProvider().getCacheManager()
                .createCache("file", new MutableConfiguration<>().setStoreByValue(false)));
    }

    public static void main(String[] args) throws Exception {
        // The Repository comes from the component-scanned context, and getBean by type needs
        // exactly one matching bean.
        Repository<File> repository = new AnnotationConfigApplicationContext(ChannelApplication.class).getBean(Repository.class);
        for (String id : args) {
            DefaultUnitOfWork.startAndGet(null).executeWithResult(() -> repository.newInstance(() -> new File(id)));
            // Loading rebuilds the File by replaying its stored events, so for argument "a" the
            // printed "a" comes from the event handler.
            System.out.println(DefaultUnitOfWork.startAndGet(null).executeWithResult(() -> repository.load(id)).identifierAsString());
        }
    }

}
