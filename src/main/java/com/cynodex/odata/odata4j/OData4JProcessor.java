/*
 * Maps between the project's Entity and Structure model objects and odata4j OEntity records, using
 * one ODataConsumer for query, read, create, update and delete. Reads send a request to the entity
 * set named by a freshly built Entity instance. copyProperties then fills in simple and complex
 * values, and navigate rebuilds the expanded related entities, recursing as deep as they go.
 * Writes go the other way: getProperties turns non-null fields into OProperty lists, and each
 * related entity is inlined, linked or processed separately according to its mode. getEntitySet
 * and getComplexType scan the consumer's service metadata on every call.
 */
package com.cynodex.odata.odata4j;

import com.cynodex.odata.meta.Entity;
import com.cynodex.odata.meta.Field;
import com.cynodex.odata.meta.Navigation;
import com.cynodex.odata.meta.Structure;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

	ODataConsumer consumer;
	
	public OData4JProcessor(ODataConsumer consumer) {
		this.consumer = consumer;
	}
	
	/**
	 * entityType is instantiated only to learn its entity set and its class, so it must be an
	 * Entity with a public no-arg constructor. Custom params, a non-empty filter and the
	 * navigations (as an expand) are applied before execute. Every failure, including a mapping
	 * error on any row, is rethrown wrapped in RuntimeException.
	 */
	public List<Entity> query(Class entityType, Map<String, String> params, String filter, String [] navigations) {
		ArrayList<Entity> entities = new ArrayList<Entity>();
		try {
			Entity entity = (Entity) entityType.newInstance();
			
			OQueryRequest<OEntity> queryRequest = consumer.getEntities(entity.getEntitySet());
			
			if(params != null) {
				Set<Map.Entry<String, String>> entries = params.entrySet();
				for(Map.Entry<String, String> entry : entries) {
					queryRequest.custom(entry.getKey(), entry.getValue());
				}
			}
			
			if(filter != null && filter.length() > 0) {
				queryRequest = queryRequest.filter(filter);
			}
	
			if(navigations != null && navigations.length > 0) {
				
				// Joins the names with commas and no trailing separator, so {"Orders","Customer"}
				// gives "Orders,Customer" and a single name is used as is.
				String expand = "";
				for(int i = 0; i < navigations.length; i++) {
					expand += navigations[i];
					
					if(i != (navigations.length - 1)) {
						expand += ",";
					}
				}
				
				queryRequest = queryRequest.expand(expand);
				
			}
			
			// Each returned record becomes a new instance of the same class. Properties are copied
			// first, so navigate attaches related entities to an already populated object.
			for(OEntity oEntity : queryRequest.execute()) {

				try {
					Entity ent = entity.getClass().newInstance();
					
					copyProperties(oEntity, ent);
					
					navigate(oEntity, ent);
					
					entities.add(ent);
				}
				catch(Exception ee) {
					throw new RuntimeException(ee);
				}
				
			}
			
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
		
		return entities;
	}
	
	/**
	 * Builds the OEntityKey straight from the caller's name-to-value map, e.g. {"ID": 5}.
	 * Navigations are expanded the same way as in query. The instantiated entity is filled and
	 * returned, and any failure is wrapped in RuntimeException.
	 */
	public Entity read(Class entityType, Map<String, Object> key, String [] navigations) {
		
		Entity entity = null;
		
		try {
			entity= (Entity) entityType.newInstance();
			
			OEntityKey entityKey = OEntityKey.create(key);
			
			OEntityGetRequest<OEntity> requestBuilder = consumer.getEntity(entity.getEntitySet(), entityKey);
			
			if(navigations != null && navigations.length > 0) {
				
				String expand = "";
				for(int i = 0; i < navigations.length; i++) {
					expand += navigations[i];
					
					if(i != (navigations.length - 1)) {
						expand += ",";
					}
				}
				
				requestBuilder = requestBuilder.expand(expand);
				
			}
			
			OEntity oEntity = requestBuilder.execute();
			
			copyProperties(oEntity, entity);
			
			navigate(oEntity, entity);
			
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
		
		return entity;
	}
	
	/**
	 * Sends the entity's non-null properties as a new record. For each navigation list, related
	 * entities in Create mode go inline in the same request, those in Link mode are referenced by
	 * a key built from their key fields, and other modes are ignored. Values the service returns,
	 * such as generated keys, are copied back into the passed entity, which is then returned.
	 */
	public Entity create(Entity entity) {
		
		try {
			OCreateRequest<OEntity> requestBuilder = consumer.createEntity(entity.getEntitySet()).properties(getProperties(entity));
			
			List<Navigation> navigations = entity.getNavigationMeta();
			
			for(Navigation navigation: navigations) { 	
				
				List<Entity> navs = entity.getNavigation(navigation.getName());
				if(navs != null) {
					
					for(Entity nav : navs) {
						// This OEntity is built for every related entity but is only used by the
						// Create branch. Its entity set comes from getEntitySet, which returns
						// null when the name is not in the metadata.
						OEntity oEntity = OEntities.createRequest(getEntitySet(nav.getEntitySet()), (List) getProperties(nav), null);
						
						switch(nav.getMode()) {
						case Create:
							requestBuilder.inline(navigation.getName(), oEntity);
							break;
							
						case Link:
							requestBuilder.link(navigation.getName(), getEntityKey(nav));
							break;
							
						default:
							break;
						}
						
					}
					
				}
			}
			
			OEntity ent = requestBuilder.execute();
			
			copyProperties(ent, entity);
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
		return entity;
	}
	
	/**
	 * Fetches the current server record by the entity's key so that updateEntity has an OEntity to
	 * start from. Related entities in Create or Update mode recurse into create or update and get
	 * no link. Link and Delete reach the linking step, and any other mode is skipped. The passed
	 * entity is returned without copying back the server's response.
	 */
	public Entity update(Entity entity) {
		try {
			OEntityKey entityKey = getEntityKey(entity);
			OEntity oEntity = consumer.getEntity(entity.getEntitySet(), entityKey).execute();
			OModifyRequest<OEntity> modificationRequest = consumer.updateEntity(oEntity).properties(getProperties(entity));

			List<Navigation> navigations = entity.getNavigationMeta();
			for(Navigation navigation : navigations) {
				List<Entity> navigationEntities = entity.getNavigation(navigation.getName());
				if(navigationEntities != null) {
					for(Entity navigationEntity : navigationEntities) {
						
						switch(navigationEntity.getMode()) {
						case Create:
							create(navigationEntity);
							// continue skips the linking step below for this related entity, while
							// break only leaves the switch and so reaches it.
							continue;
							
						case Link: 
							break;
							
						case Update:
							update(navigationEntity);
							continue;
							
						case Delete:
							delete(navigationEntity);
							break;
							
						default:
							continue;
						}
						
						// Link and Delete modes also link the related entity
						OEntity oNavigationEntity = OEntities.create(getEntitySet(navigationEntity.getEntitySet()), getEntityKey(navigationEntity), (List) getProperties(navigationEntity), null);
						
						modificationRequest.link(navigation.getName(), oNavigationEntity);
						
					}
				}
			}
			
			modificationRequest.execute();
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
		return entity;
	}
	
	/**
	 * Failures are printed rather than rethrown, so the returned boolean is the caller's only sign
	 * of failure. It is true only when deleteEntity executed without an exception.
	 */
	public boolean delete(Entity entity) {
		boolean isSuccess = false;
		try {
			OEntityKey entityKey = getEntityKey(entity);
			consumer.getEntity(entity.getEntitySet(), entityKey);
			consumer.deleteEntity(entity.getEntitySet(), entityKey).execute();

			isSuccess = true;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	@SuppressWarnings("unchecked")
	private final void copyProperties(OEntity source, Entity target) {
		try {
			if(source != null && target != null) {
				List<OProperty<?>> properties = source.getProperties();
				for(OProperty<?> property : properties) {
					if(property.getType() instanceof EdmComplexType) {
						Field f = target.getProperty(property.getName());
						Structure structure = (Structure)f.getType().newInstance();
						copyProperties((List<OProperty<?>>)property.getValue(), structure);
						target.setValue(property.getName(), structure);
					}
					else if(property.getType() instanceof EdmSimpleType) {
						target.setValue(property.getName(), property.getValue());
					}	
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies nested values by name without type checks; a nested value is stored as returned and
	 * not descended into.
	 */
	private final void copyProperties(List<OProperty<?>> oProperties, Structure structure) {
		for(OProperty<?> oProperty : oProperties) {
			structure.setValue(oProperty.getName(), oProperty.getValue());
		}
	}
	
	/**
	 * Collects one OProperty per field with a non-null value. Fields whose type's direct
	 * superclass is Structure become complex properties, with their EDM type looked up by entity
	 * set and field name. Null fields are left out entirely, so they are absent from create and
	 * update requests.
	 */
	private final Iterable getProperties(Entity entity) {
		ArrayList<OProperty> properties = new ArrayList<OProperty>();
		List<Field> fields = entity.getProperties();
		
		for(Field f : fields) {
			OProperty p = null;
			// Only a direct subclass of Structure matches; a deeper subclass falls through to the
			// simple-value branch.
			if(f.getType().getSuperclass() == Structure.class) {
				Structure s = (Structure)entity.getValue(f.getName());
				if(s != null) {
					p = OProperties.complex(f.getName(), getComplexType(entity.getEntitySet(), f.getName()), (List)getProperties(s));
				}
			}
			else if(entity.getValue(f.getName()) != null) {
				p = OProperties.simple(f.getName(), entity.getValue(f.getName()));
			}
			
			if(p != null) {
				properties.add(p);
			}
		}
		
		return properties;
	}
	
	/**
	 * Flattens a Structure into simple properties only, skipping fields whose value is null.
	 */
	private final Iterable getProperties(Structure structure) {
		ArrayList<OProperty> properties = new ArrayList<OProperty>();
		List<Field> fields = structure.getProperties();
		
		for(Field f : fields) {
			OProperty p = structure.getValue(f.getName()) == null ? null : OProperties.simple(f.getName(), structure.getValue(f.getName()));
			if(p != null) {
				properties.add(p);
			}
		}
		
		return properties;
	}
	
	
	/**
	 * Matches each link of the returned record to navigation metadata by the link's title. A list
	 * navigation adds one instance per related entity, and a single navigation adds one when an
	 * entity is present. Each new instance is filled and then navigated itself, so nested
	 * expansions are rebuilt at any depth.
	 */
	private final void navigate(OEntity oEntity, Entity ent) {
		
		List<OLink> links = oEntity.getLinks();
		
		for(OLink oLink : links) {
			
			Navigation navigationMeta = ent.getNavigationMeta(oLink.getTitle());
			
			if(navigationMeta.isList()) {
				List<OEntity> oEntities = oLink.getRelatedEntities();
				if(oEntities != null) {
					for(OEntity oEnt : oEntities) {
						try {
							Entity intEntity = (Entity)navigationMeta.getType().newInstance();
							
							copyProperties(oEnt, intEntity);
							
							ent.addNavigation(oLink.getTitle(), intEntity);
							
							navigate(oEnt, intEntity);
						}
						catch(Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
			else {
				OEntity oEnt = oLink.getRelatedEntity();
				// A single-valued link with no expanded entity is skipped and adds nothing.
				if(oEnt == null) continue;
				try {
					Entity intEntity = (Entity)navigationMeta.getType().newInstance();
					
					copyProperties(oEnt, intEntity);
					
					ent.addNavigation(oLink.getTitle(), intEntity);
					
					navigate(oEnt, intEntity);
				}
				catch(Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
	
	/**
	 * Runs a linear search over the consumer's metadata by exact name on every call; returns null
	 * when no entity set matches.
	 */
	private final EdmEntitySet getEntitySet(String entitySetName) {
		
		Iterable<EdmEntitySet> entitySets = consumer.getMetadata().getEntitySets();
		for(EdmEntitySet entitySet : entitySets) {
			if(entitySet.getName().equals(entitySetName)) {
				return entitySet;
			}
		}
		
		return null;
	}
	
	/**
	 * Finds the named property in the named entity set's type and casts its EDM type to
	 * EdmComplexType. Returns null when the set or the property is not found.
	 */
	private final EdmComplexType getComplexType(String entitySetName,  String propertyName) {
		
		Iterable<EdmEntitySet> entitySets = consumer.getMetadata().getEntitySets();
		for(EdmEntitySet entitySet : entitySets) {
			
			if(entitySet.getName().equals(entitySetName)) {
				Iterable<EdmProperty> properties = entitySet.getType().getProperties();
				for(EdmProperty property : properties) {
					if(property.getName().equals(propertyName)) {
						return (EdmComplexType)property.getType();
					} 
				}
			}
		}
		
		return null;
		
	}
	
	/**
	 * Builds the key from the entity's key field values by name, e.g. key names {"ID"} with ID = 5
	 * give a key on ID 5. Hashtable rejects null values, so a null key value makes put throw
	 * NullPointerException.
	 */
	private final OEntityKey getEntityKey(Entity entity) {
		String[] keyNames = entity.getKey();
		Hashtable<String, Object> keys = new Hashtable<String, Object>();

		for(String key : keyNames) {
			keys.put(key, entity.getValue(key));
		}
		
		return OEntityKey.create(keys);
	}

}
