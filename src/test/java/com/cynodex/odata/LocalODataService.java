/*
 * Runs an odata4j in-memory producer over HTTP on a free local port, serving the public customers
 * and orders lists so tests can seed them directly and inspect them after client calls. The
 * anonymous producer subclass records each query's custom options and adds create, update and
 * delete by editing those lists. The link method then resolves an order's customer reference
 * through find, which scans a list by integer key. Construction starts the server and close stops
 * it, so callers use it in try-with-resources or a before/after pair. The nested F, N, AddressS,
 * OrderE and CustomerE classes are client-side metadata matching the served sets.
 */
package com.cynodex.odata;

import com.cynodex.odata.meta.Entity;
import com.cynodex.odata.meta.Field;
import com.cynodex.odata.meta.Navigation;
import com.cynodex.odata.meta.Structure;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.odata4j.core.OEntities;
import org.odata4j.core.OEntity;
import org.odata4j.core.OEntityKey;
import org.odata4j.core.OLink;
import org.odata4j.producer.EntitiesResponse;
import org.odata4j.producer.EntityResponse;
import org.odata4j.producer.QueryInfo;
import org.odata4j.producer.Responses;
import org.odata4j.producer.inmemory.InMemoryProducer;
import org.odata4j.producer.resources.DefaultODataApplication;
import org.odata4j.producer.resources.DefaultODataProducerProvider;
import org.odata4j.producer.resources.RootApplication;
import org.odata4j.producer.server.ODataServer;
import org.odata4j.jersey.producer.server.ODataJerseyServer;

/** A small odata4j in-memory service on 127.0.0.1 (Customers with a complex Address; Orders, each with one Customer), and client entity classes for it. */
public class LocalODataService implements AutoCloseable {

    public static class Address { private String city; public String getCity() { return city; } public void setCity(String c) { city = c; } }
    public static class Customer { private int id; private String name; private Address address;
        public int getId() { return id; } public void setId(int i) { id = i; }
        public String getName() { return name; } public void setName(String n) { name = n; }
        public Address getAddress() { return address; } public void setAddress(Address a) { address = a; } }
    public static class Order { private int id; private String item; private Customer customer;
        public int getId() { return id; } public void setId(int i) { id = i; }
        public String getItem() { return item; } public void setItem(String i) { item = i; }
        public Customer getCustomer() { return customer; } public void setCustomer(Customer c) { customer = c; } }

    public final List<Customer> customers = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final String url;
    public Map<String, String> custom;   // custom query options of the last query
    private final ODataServer server;

    public LocalODataService() throws Exception {
        // 0.7.0's InMemoryProducer is read-only: create, update and delete work here over the lists
        InMemoryProducer producer = new InMemoryProducer("Shop") {
            // Every entity-set query stores its custom options in custom before the normal
            // in-memory query runs, so tests can read the last query's options.
            public EntitiesResponse getEntities(String set, QueryInfo q) { custom = q.customOptions; return super.getEntities(set, q); }
            public EntityResponse createEntity(String set, OEntity e) {
                // The key is inferred from the posted properties; for an order posted with Id 12
                // it holds 12, which link later uses to find the stored order.
                OEntityKey key = OEntityKey.infer(e.getEntitySet(), e.getProperties());
                // The set name picks the class: Orders maps to Order and any other set to
                // Customer. Checked exceptions from the conversion are rethrown unchecked.
                try { list(set).add(toPojo(e, (Class<?>) (set.equals("Orders") ? Order.class : Customer.class))); } catch (Exception x) { throw new RuntimeException(x); }
                // Links are applied only after the new object is in its list, since link finds it
                // again by key.
                link(set, key, e);
                return Responses.entity(OEntities.create(e.getEntitySet(), key, e.getProperties(), e.getLinks()));
            }
            public void updateEntity(String set, OEntity e) {
                // The stored object is replaced at its old index, so list order is kept; an
                // unknown key leaves old null, so the call inside the try throws and is rethrown
                // unchecked.
                Object old = find(set, e.getEntityKey());
                try { list(set).set(list(set).indexOf(old), toPojo(e, old.getClass())); } catch (Exception x) { throw new RuntimeException(x); }
                link(set, e.getEntityKey(), e);
            }
            // For an unknown key find returns null, and removing null leaves the list unchanged.
            public void deleteEntity(String set, OEntityKey key) { list(set).remove(find(set, key)); }
        };
        producer.registerComplexType(Address.class, "Address");
        producer.register(Customer.class, "Customers", () -> customers, "Id");
        producer.register(Order.class, "Orders", () -> orders, "Id");
        DefaultODataProducerProvider.setInstance(producer);
        // Port 0 asks the operating system for a free port; the socket is closed before the server
        // binds that port.
        try (ServerSocket s = new ServerSocket(0)) { url = "http://127.0.0.1:" + s.getLocalPort() + "/Shop.svc/"; }
        server = new ODataJerseyServer(url, DefaultODataApplication.class, RootApplication.class).start();
    }

    /**
     * Each link's href ends in a key such as Customers(2); the text from the parenthesis on, (2),
     * parses to key 2, and that customer is set on the order just created or updated.
     */
    private void link(String set, OEntityKey key, OEntity e) {
        for (OLink l : e.getLinks())   // an order's link names its customer as Customers(key)
            ((Order) find(set, key)).customer = (Customer) find("Customers", OEntityKey.parse(l.getHref().substring(l.getHref().indexOf('('))));
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(String set) { return (List<Object>) (List<?>) (set.equals("Orders") ? orders : customers); }

    private Object find(String set, OEntityKey key) {
        // Keys are single integer values; the scan compares the key to each object's id and
        // returns the first match, or null if none matches.
        int id = ((Number) key.asSingleValue()).intValue();
        for (Object o : list(set)) if ((o instanceof Order ? ((Order) o).id : ((Customer) o).id) == id) return o;
        return null;
    }

    public void close() { server.stop(); }

    // Field and Navigation keep name, type and list under their property keys, which are blank (one key) in this copy: these keep them apart
    public static class F extends Field { final String n; final Class<?> t;
        public F(String n, Class<?> t) { super(n, t, n, true); this.n = n; this.t = t; }
        public String getName() { return n; } public Class getType() { return t; } }
    public static class N extends Navigation { final String n; final Class<?> t; final boolean l;
        public N(String n, Class<?> t, boolean l) { super(n, t, l); this.n = n; this.t = t; this.l = l; }
        public String getName() { return n; } public Class getType() { return t; } public boolean isList() { return l; } }

    /**
     * Linear search by name over the given list; returns null when no field matches.
     */
    static Field field(List<Field> fs, String name) { for (Field f : fs) if (f.getName().equals(name)) return f; return null; }

    public static class AddressS extends Structure {
        public List<Field> getProperties() { return List.of(new F("City", String.class)); }
        public Field getProperty(String name) { return field(getProperties(), name); }
    }
    public static class OrderE extends Entity {
        public List<Field> getProperties() { return List.of(new F("Id", Integer.class), new F("Item", String.class)); }
        public Field getProperty(String name) { return field(getProperties(), name); }
        public String[] getKey() { return new String[] {"Id"}; }
        public String getEntitySet() { return "Orders"; }
        /**
         * An order navigates to at most one customer, so the list flag is false;
         * getNavigationMeta(String) answers only for Customer.
         */
        public List<Navigation> getNavigationMeta() { return List.of(new N("Customer", CustomerE.class, false)); }
        public Navigation getNavigationMeta(String name) { return name.equals("Customer") ? getNavigationMeta().get(0) : null; }
    }
    public static class CustomerE extends Entity {
        public List<Field> getProperties() { return List.of(new F("Id", Integer.class), new F("Name", String.class), new F("Address", AddressS.class)); }
        public Field getProperty(String name) { return field(getProperties(), name); }
        public String[] getKey() { return new String[] {"Id"}; }
        public String getEntitySet() { return "Customers"; }
        /**
         * A customer declares no navigations, so the order-to-customer link is modelled from the
         * order side only.
         */
        public List<Navigation> getNavigationMeta() { return List.of(); }
        public Navigation getNavigationMeta(String name) { return null; }
    }
}
