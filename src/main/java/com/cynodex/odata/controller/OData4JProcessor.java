/*
 * Maps between OData entities fetched through an odata4j ODataConsumer and the application's
 * Entity objects, covering query, read by key, create, update and delete. The read paths build a
 * request from the entity set named by a fresh instance of the given class and add optional custom
 * options, filter and expand. They execute it, fill new Entity instances with copyProperties, and
 * walk the returned links with navigate. The write paths go the other way: getProperties turns an
 * Entity's non-null fields into OProperty values, and navigation lists are inlined, linked or
 * cascaded according to each child's mode. Entity-set and complex-type metadata are looked up from
 * the consumer's metadata on each call.
 */
package com.cynodex.odata.controller;

import com.cynodex.odata.meta.Entity;
import com.cynodex.odata.meta.Field;
import com.cynodex.odata.meta.Navigation;
import com.cynodex.odata.meta.Structure;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.odata4j.consumer.ODataConsumer;
import org.odata4j.core.OCreateRequest;
import org.odata4j.core.OEntities;
import org.odata4j.core.OEntity;
import org.odata4j.core.OEntityGetRequest;
import org.odata4j.core.OEntityKey;
import org.odata4j.core.OLink;
import org.odata4j.core.OModifyRequest;
import org.odata4j.core.OProperties;
import org.odata4j.core.OProperty;
import org.odata4j.core.OQueryRequest;
import org.odata4j.edm.EdmComplexType;
import org.odata4j.edm.EdmEntitySet;
import org.odata4j.edm.EdmProperty;
import org.odata4j.edm.EdmSimpleType;

public class OData4JProcessor {

	/**
	 * Every request goes through this consumer, and so do all metadata lookups.
	 */
	ODataConsumer consumer;
	
	public OData4JProcessor(final ODataConsumer consumer) {
		this.consumer = consumer;
	}
	
	
	/**
	 * Instantiates clazz only to learn its entity set and to serve as a template for result
	 * instances, so clazz must be an Entity with an accessible no-arg constructor. Custom options
	 * are passed as raw query options and an empty filter is skipped. Expand names are joined with
	 * commas, e.g. {"Orders","Customer"} becomes "Orders,Customer". A result that fails to convert
	 * is printed and left out, so the list can be shorter than the server's result; any other
	 * failure is wrapped in RuntimeException.
	 */
	public List<Entity> query(final Class clazz, final Map<String, String> custom, final String filter, final String[] expand) {
		ArrayList<Entity> rs = new ArrayList<Entity>();
		
		try {
			Entity entity = (Entity) clazz.newInstance();
			
			OQueryRequest<OEntity> query = consumer.getEntities(entity.getEntitySet());
			
			if (custom != null) {
				for (Map.Entry<String, String> e : custom.entrySet()) {
					query.custom(e.getKey(), e.getValue());
				}
			}
			
			if (filter != null && filter.length() > 0) {
				query = query.filter(filter);
			}
			
			if (expand != null && expand.length > 0) {
				String nav = "";
				for (int i = 0; i < expand.length; i++) {
					nav += expand[i];
					if (i != expand.length -1)
						nav += ",";
				}
				query = query.expand(nav);
			}
			
			// toList loads all matches at once; each one is copied into a new instance of the same
			// concrete class as the template.
			List<OEntity> results = query.execute().toList();
			
			for (OEntity oe: results) {
				try { 
					Entity e = entity.getClass().newInstance();
					copyProperties(oe, e);
					navigate(oe, e);
					rs.add(e);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
			
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		
		
		return rs;
	}
	
	
	/**
	 * Expand handling matches query. keys maps key property names to values, e.g. {"Id": 5}, and
	 * OEntityKey.create builds the single or composite key from them; any failure is rethrown as
	 * RuntimeException.
	 */
	public Entity read(final Class clazz, final Map<String, Object> keys, final String[] expand) {
		Entity entity = null;
		
		try {
			entity = (Entity) clazz.newInstance();
			OEntityKey entityKey = OEntityKey.create(keys);
			
			OEntityGetRequest<OEntity> getRequest = consumer.getEntity(entity.getEntitySet(), entityKey);
			
			if (expand != null && expand.length > 0) {
				String nav = "";
				for (int i = 0; i < expand.length; i++) {
					nav += expand[i];
					if (i != expand.length -1)
						nav += ",";
				}
				
				getRequest = getRequest.expand(nav);
			}
			
			OEntity rs = getRequest.execute();
			copyProperties(rs, entity);
			navigate(rs, entity);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return entity;
	}
	
	/**
	 * Sends the entity's non-null properties as a new entity. For each navigation list, children
	 * in Create mode are sent inline in the same request and children in Link mode are attached by
	 * their key; other modes are ignored here. The properties returned by the server are copied
	 * back onto the passed object, so values the server assigned become visible on it, and that
	 * object is returned.
	 */
	public Entity create(Entity entity) {
		
		try {
			OCreateRequest<OEntity> createRequest = consumer.createEntity(entity.getEntitySet()).properties(getProperties(entity));
			
			for (Navigation nav : entity.getNavigationMeta()) {
				
				List<Entity> ens = entity.getNavigation(nav.getName());
				
				if (ens != null) {
					for (final Entity en : ens) {
						// Built for every child but used only by the inline case; getEntitySet
						// returns null when no set has that name.
						final OEntity oe = OEntities.createRequest(getEntitySet(en.getEntitySet()), (List<OProperty<?>>) getProperties(en), null);
						
						switch(en.getMode()) {
						
							case Create:
								createRequest.inline(nav.getName(), oe);
								break;
							case Link:
								createRequest.link(nav.getName(), getEntityKey(en));
								break;
						}
						
					}
				}
			}
			
			OEntity ce = createRequest.execute();
			copyProperties(ce, entity);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return entity;
	}


	/**
	 * Fetches the current server copy by key first, because updateEntity starts from an existing
	 * OEntity, then overlays the local non-null properties. Children are handled before this
	 * request runs: Create, Update and Delete run as separate requests through the public methods,
	 * recursing into nested children. Delete and Link children are then added as links on this
	 * request. Returns the same object without copying server values back.
	 */
	public Entity update(Entity entity) {
		
		try {
			OEntityKey entityKey = getEntityKey(entity);
			OEntity ue = consumer.getEntity(entity.getEntitySet(), entityKey).execute();
			
			OModifyRequest<OEntity> req = consumer.updateEntity(ue).properties(getProperties(entity));
			
			for (Navigation nav : entity.getNavigationMeta()) {
				
				List<Entity> ens = entity.getNavigation(nav.getName());
				
				if (ens != null) {
					for (final Entity en : ens) {
						
						switch(en.getMode()) {
						
							case Create:
								create(en);
								break;
							case Update:
								update(en);
								break;
							case Delete:
								delete(en);
								// a deleted entity is linked as well
							case Link:
								// Built from local values plus the child's key, so the link names
								// its target without fetching it.
								OEntity oe = OEntities.create(getEntitySet(en.getEntitySet()), getEntityKey(en), (List<OProperty<?>>) getProperties(en), null);
								req.link(nav.getName(), oe);
								break;
						}
					}
				}
			}
			
			req.execute();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return entity;
	}

	/**
	 * Deletes by the key taken from the entity's key fields. Unlike the other operations it does
	 * not throw: failures are printed and reported as false.
	 */
	public boolean delete(Entity entity) {
		
		boolean isSuccess = false;
		
		try {
			OEntityKey entityKey = getEntityKey(entity);
			consumer.getEntity(entity.getEntitySet(), entityKey);
			consumer.deleteEntity(entity.getEntitySet(), entityKey).execute();
			isSuccess = true;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	
	/**
	 * Copies each property of oe onto e by name. A complex property gets a new instance of the
	 * Java type that e declares for that property, filled from the nested property list; simple
	 * properties are set directly; other kinds are skipped. Null arguments do nothing, and an
	 * exception is printed and ends the copy, leaving the earlier properties already set.
	 */
	private final void copyProperties(OEntity oe,  Entity e) {
		
		try {
			if (oe != null && e != null) {
				
				for(OProperty p : oe.getProperties()) {
					
					if (p.getType() instanceof EdmComplexType) {
						Object s = e.getProperty(p.getName()).getType().newInstance();
						copyProperties((List<OProperty<?>>) p.getValue(), (Structure) s);
						e.setValue(p.getName(), s);
					}
					else if (p.getType() instanceof EdmSimpleType) {
						e.setValue(p.getName(), p.getValue());
					}
					
				}
				
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	
	/**
	 * Sets each nested value by name without type checks, so the structure must accept every
	 * property name the server sends.
	 */
	private final void copyProperties(List<OProperty<?>> oProperties,  Structure structure) {
		Iterator<OProperty<?>> it = oProperties.iterator();
		while (it.hasNext()) {
			OProperty<?> p = it.next();
			
			structure.setValue(p.getName(), p.getValue());
		}
	}
	
	
	/**
	 * Builds the outgoing property list. A field whose type's direct superclass is Structure
	 * becomes a complex property, typed from the entity set's metadata; other fields become simple
	 * properties. Null values are omitted in both cases, so null is never sent.
	 */
	private final Iterable<OProperty<?>> getProperties(Entity e) {
		ArrayList<OProperty<?>> properties = new ArrayList<OProperty<?>>();
		
		for (Field field : e.getProperties()) {
	
			OProperty<?> p = null;
			
			// Only the direct superclass is compared, so a class that derives from a subclass of
			// Structure is treated as simple.
			if (field.getType().getSuperclass() == Structure.class) {
				Structure structure = (Structure)e.getValue(field.getName());
				
				if (structure != null)
					p = OProperties.complex(field.getName(), getComplexType(e.getEntitySet(), field.getName()), (List<OProperty<?>>) getProperties(structure));
				
			} else if (e.getValue(field.getName()) != null) {
				p = OProperties.simple(field.getName(), e.getValue(field.getName()));
			}
			
			if (p != null)
				properties.add(p);
		}
		
		return properties;
	}
	
	/**
	 * Every non-null field of a structure is sent through OProperties.simple, with no nested
	 * complex handling.
	 */
	private final Iterable<OProperty<?>> getProperties(Structure structure) {
		
		ArrayList<OProperty<?>> properties = new ArrayList<OProperty<?>>();
		
		for (Field field : structure.getProperties()) {
			OProperty<?> p = null;
			
			if (structure.getValue(field.getName()) != null)
				p = OProperties.simple(field.getName(), structure.getValue(field.getName()));
			
			if (p != null)
				properties.add(p);
		}
		
		return properties;
	}
	
	/**
	 * Walks the links of a fetched entity, matching each link title to a navigation of the target,
	 * and skips titles it does not know. A list navigation adds one new child per related entity
	 * and a single navigation adds at most one. Each child is recursed into, so deeper expansions
	 * are copied too. When the related entity or list is null nothing is added, and a child that
	 * fails is printed and skipped.
	 */
	@SuppressWarnings("unchecked")
	private final void navigate(OEntity filled, Entity empty) {
		
		for(OLink l : filled.getLinks()) {
			
			Navigation n = empty.getNavigationMeta(l.getTitle());
			
			if(n != null) {
				
				if (n.isList()) {
					
					List<OEntity> entities = l.getRelatedEntities();
					if (entities != null) {
						
						for (OEntity oe: entities) {
							try {
								Entity e = (Entity) n.getType().newInstance();
								copyProperties(oe, e);
								empty.addNavigation(l.getTitle(), e);
								navigate(oe, e);
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					}
				} else {
					
					OEntity entity = l.getRelatedEntity();
					
					try {
						if (entity != null) {
							Entity e = (Entity) n.getType().newInstance();
							copyProperties(entity, e);
							empty.addNavigation(l.getTitle(), e);
							navigate(entity, e);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	
	/**
	 * Linear search of the service metadata by exact name; returns null when nothing matches.
	 */
	private final EdmEntitySet getEntitySet(final String name) {
		EdmEntitySet es = null;
		
		for (EdmEntitySet entitySet : consumer.getMetadata().getEntitySets()) {
			if (entitySet.getName().equals(name)) {
				es = entitySet;
				break;
			}
		}
		return es;
	}
	
	/**
	 * Finds the declared type of the named property in the named entity set's entity type and
	 * casts it to a complex type; returns null when the set or the property is not found.
	 */
	private final EdmComplexType getComplexType(final String entitySetName, final String property) {
		EdmComplexType ct = null;
		
		for (EdmEntitySet entitySet : consumer.getMetadata().getEntitySets()) {
			if (entitySet.getName().equals(entitySetName)) {
				for(EdmProperty p : entitySet.getType().getProperties()) {
					if (p.getName().equals(property)) {
						ct = (EdmComplexType) p.getType();
						return ct;
					}
				}
			}
		}
		return ct;
	}
	
	/**
	 * Collects the value of every key field named by getKey into a map for OEntityKey.create, e.g.
	 * key {"Id"} with Id = 7 gives a single-value key. Hashtable rejects null values, so every key
	 * field must have a value.
	 */
	private final OEntityKey getEntityKey(Entity e) {
		String[] keys = e.getKey();
		Hashtable<String, Object> values = new Hashtable<String, Object>();
		for (String key: keys) {
			values.put(key, e.getValue(key));
		}
		return OEntityKey.create(values);
	}
}
