/*
 * Exercises com.cynodex.odata.odata4j.OData4JProcessor against LocalODataService, each test
 * starting and closing its own service in try-with-resources. The first test seeds one customer
 * and one order without a customer, then checks the links sent on create and update. The second
 * checks that failures throw and that a create with only some values set still succeeds.
 */
package com.cynodex.odata.odata4j;

import static org.junit.jupiter.api.Assertions.*;

import com.cynodex.odata.LocalODataService;
import com.cynodex.odata.LocalODataService.*;
import com.cynodex.odata.enums.Mode;
import com.cynodex.odata.meta.Entity;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.odata4j.jersey.consumer.ODataJerseyConsumer;

/** The older copy: it reads and writes its entities' fields and navigations as lists, and sends links on create and update. */
class OData4JProcessorTest {

    @Test
    void queriesAndSendsLinksOnCreateAndUpdate() throws Exception {
        try (LocalODataService service = new LocalODataService()) {
            Customer c = new Customer(); c.setId(1); c.setName("Ada"); Address a = new Address(); a.setCity("Oslo"); c.setAddress(a);
            Order o = new Order(); o.setId(10); o.setItem("pen");
            service.customers.add(c); service.orders.add(o);
            OData4JProcessor processor = new OData4JProcessor(ODataJerseyConsumer.create(service.url));

            // Ada is fetched by filter rather than by key, then marked to travel as a link.
            Entity ada = processor.query(CustomerE.class, null, "Name eq 'Ada'", null).get(0);
            ada.setMode(Mode.Link);
            OrderE n = new OrderE(); n.setValue("Id", 12); n.setValue("Item", "cap");
            n.addNavigation("Customer", ada);
            processor.create(n);
            // The seeded order sits at index 0, so the created order 12 is at index 1.
            assertEquals("Ada", service.orders.get(1).getCustomer().getName());

            Entity pen = processor.read(OrderE.class, Map.of("Id", 10), null);
            pen.setValue("Item", "pen2");
            pen.addNavigation("Customer", ada);
            processor.update(pen);
            // Order 10 had no customer in the seed, so Ada here comes only from the link sent by
            // update.
            assertEquals(List.of("pen2", "Ada"), List.of(service.orders.get(0).getItem(), service.orders.get(0).getCustomer().getName()));
        }
    }

    @Test
    void failuresReachTheCallerAndUnsetPropertiesStayOut() throws Exception {
        try (LocalODataService service = new LocalODataService()) {
            OData4JProcessor processor = new OData4JProcessor(ODataJerseyConsumer.create(service.url));
            assertThrows(RuntimeException.class, () -> processor.query(OrderE.class, null, "Item eq", null));
            assertThrows(RuntimeException.class, () -> processor.read(OrderE.class, Map.of("Id", 99), null));
            OrderE n = new OrderE();
            // An order with no values set, not even Id, cannot be created.
            assertThrows(RuntimeException.class, () -> processor.create(n));
            n.setValue("Id", 12);
            processor.create(n);
            // Only Id was set, and that is enough for the create to succeed.
            assertEquals(12, service.orders.get(0).getId());
            // The same object now names order 99, which does not exist, so update fails.
            n.setValue("Id", 99);
            assertThrows(RuntimeException.class, () -> processor.update(n));
        }
    }
}
