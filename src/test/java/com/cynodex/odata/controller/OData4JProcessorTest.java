/*
 * Drives this package's OData4JProcessor against a fresh LocalODataService through a Jersey
 * consumer. It covers query with custom options, filter and expansion, read by key, create,
 * update, delete, link sending, failures and omitted properties. Each test gets its own server and
 * seed data from start, and stop closes the server afterwards, so tests share no state.
 */
package com.cynodex.odata.controller;

import static org.junit.jupiter.api.Assertions.*;

import com.cynodex.odata.LocalODataService;
import com.cynodex.odata.LocalODataService.*;
import com.cynodex.odata.enums.Mode;
import com.cynodex.odata.meta.Entity;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.odata4j.jersey.consumer.ODataJerseyConsumer;

class OData4JProcessorTest {
    LocalODataService service;
    OData4JProcessor processor;

    @BeforeEach
    void start() throws Exception {
        service = new LocalODataService();
        processor = new OData4JProcessor(ODataJerseyConsumer.create(service.url));
        // Seed: customers 1 Ada in Oslo and 2 Bob in Rome; orders 10 pen and 11 ink, both pointing
        // at Ada.
        Customer c = new Customer(); c.setId(1); c.setName("Ada"); Address a = new Address(); a.setCity("Oslo"); c.setAddress(a);
        Customer d = new Customer(); d.setId(2); d.setName("Bob"); Address b = new Address(); b.setCity("Rome"); d.setAddress(b);
        Order o = new Order(); o.setId(10); o.setItem("pen"); o.setCustomer(c);
        Order p = new Order(); p.setId(11); p.setItem("ink"); p.setCustomer(c);
        service.customers.addAll(List.of(c, d)); service.orders.addAll(List.of(o, p));
    }

    @AfterEach
    void stop() { service.close(); }

    @Test
    void queriesReadsCreatesUpdatesDeletes() {
        // The map travels as custom query options, the filter keeps only order 11, and expanding
        // Customer fills its navigation.
        List<Entity> rs = processor.query(OrderE.class, Map.of("tag", "7"), "Item eq 'ink'", new String[] {"Customer"});
        assertEquals("7", service.custom.get("tag"));
        assertEquals(1, rs.size());
        assertEquals(11, rs.get(0).getValue("Id"));
        Entity ada = rs.get(0).getNavigation("Customer").get(0);
        assertEquals("Ada", ada.getValue("Name"));
        // The complex Address property comes back as an AddressS instance.
        assertEquals("Oslo", ((AddressS) ada.getValue("Address")).getValue("City"));

        Entity pen = processor.read(OrderE.class, Map.of("Id", 10), new String[] {"Customer"});
        assertEquals("Oslo", ((AddressS) pen.getNavigation("Customer").get(0).getValue("Address")).getValue("City"));
        pen.setValue("Item", "pen2");   // its navigation, read with it, has no mode: update leaves it alone
        processor.update(pen);
        assertEquals("pen2", service.orders.get(0).getItem());

        OrderE n = new OrderE(); n.setValue("Id", 12); n.setValue("Item", "cap");
        // The new order is appended after the two seeded ones, at index 2.
        processor.create(n);
        assertEquals("cap", service.orders.get(2).getItem());
        assertTrue(processor.delete(n));
        assertEquals(2, service.orders.size());
    }

    @Test
    void createAndUpdateSendTheirLinks() {
        Entity bob = processor.read(CustomerE.class, Map.of("Id", 2), null);
        // Link mode marks bob to be sent as a link when it sits in another entity's navigation.
        bob.setMode(Mode.Link);
        OrderE n = new OrderE(); n.setValue("Id", 12); n.setValue("Item", "cap");
        n.addNavigation("Customer", bob);
        processor.create(n);
        assertEquals("Bob", service.orders.get(2).getCustomer().getName());

        Entity ink = processor.read(OrderE.class, Map.of("Id", 11), null);
        ink.addNavigation("Customer", bob);
        // ink pointed at Ada in the seed, so Bob here shows that the update sent the new link.
        processor.update(ink);
        assertEquals("Bob", service.orders.get(1).getCustomer().getName());
    }

    @Test
    void failuresReachTheCaller() {
        // A filter with a missing operand is rejected by the service and the error reaches the
        // caller as a RuntimeException.
        assertThrows(RuntimeException.class, () -> processor.query(OrderE.class, null, "Item eq", null));
        assertThrows(RuntimeException.class, () -> processor.read(OrderE.class, Map.of("Id", 99), null));
        OrderE ghost = new OrderE(); ghost.setValue("Id", 99); ghost.setValue("Item", "cap");
        assertThrows(RuntimeException.class, () -> processor.update(ghost));
        OrderE noId = new OrderE(); noId.setValue("Item", "cap");
        assertThrows(RuntimeException.class, () -> processor.create(noId));
        // None of the failing calls added or removed an order.
        assertEquals(2, service.orders.size());
    }

    @Test
    void createLeavesUnsetPropertiesOut() {
        CustomerE c = new CustomerE(); c.setValue("Id", 3); c.setValue("Address", new AddressS());
        processor.create(c);
        assertEquals(3, service.customers.get(2).getId());
        // Name was never set, so it is not sent and the server's customer keeps null.
        assertNull(service.customers.get(2).getName());
    }
}
