package com.cynodex.odata.meta;

import com.cynodex.odata.enums.Mode;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Class representing an entity that can be used to transfer
 * between client and server. 
 * 
 * The meta information has to be supplied at runtime using the 
 * methods.   
 * 
 * A {@link Mode} property is added to every instance of this class
 * to understand the state of the instance at runtime.
 *
 */
public abstract class Entity extends Structure {
	protected Hashtable<String, List<Entity> > navigations = new Hashtable<String, List<Entity> >();
	
	/**
	 * Name of the Field that stores the Mode
	 */
	public static String PROP_MODE = Field.lastIndexOf("", 86);
	
	/**
	 * Gets the value of the {@link Mode} property storing
	 * the state of this instance. 
	 */
	public Mode getMode() {
		Mode mode = Mode.UnDefined;
		try {
			mode = (Mode)getValue(PROP_MODE);
		} catch (Exception ex) {}
		
		return mode != null ? mode : Mode.UnDefined;
	}
	
	/**
	 * Sets the value of the {@link Mode} Property<br>
	 * Should be called on all instances that have been 
	 * updated at the client.
	 * Should also be called on instances that have been 
	 * created/modified at the server and passed back to the client.
	 * 
	 * 
	 * @param mode
	 */
	public void setMode(Mode mode) {
		setValue(PROP_MODE, mode);
	}
	
	/**
	 * Returns a list of all linked instances of the specified navigation property.
	 * Calls made on an instance that has not initiated the navigations will return null. 
	 * 
	 * @param nav
	 */
	public List<Entity> getNavigation(String nav)  {
		return navigations.get(nav);
	}
	
	/**
	 * Adds a linked instance to the specified navigation property. 
	 * The framework internally instantiates the collections of all the {@link Navigation} Meta information.
	 * 
	 * @param nav
	 * @param entity
	 */
	public void addNavigation(String nav, Entity entity) {
		if(!navigations.containsKey(nav)) {
			navigations.put(nav, new ArrayList<Entity>());
		}
		navigations.get(nav).add(entity);
	}
	
	/**
	 * Removes a linked entity from the specified navigation instance.
	 * 
	 * @param nav
	 * @param entity
	 */
	public void deleteNavigation(String nav, Entity entity) {
		if(navigations.containsKey(nav)) {
			navigations.get(nav).remove(entity);
		}
	}
	
	/**
	 * Returns the Key of this Entity.
	 */
	public abstract String[] getKey();
	
	/**
	 * Returns the entity set the instance belongs to.
	 * See getNavigationMeta() method to understand what an entity set is.
	 */
	public abstract String getEntitySet();
	
	/**
	 * Returns a list of {@link Navigation} meta information.
	 * <br>
	 * Note: Although there is no Navigation property, this method should return atleast
	 * one Navigation instance per Entity<br>
	 * For any Entity, there should be another Entity that refers to it as a 
	 * navigation property. <br>
	 * Example: Order has relation to Customer. And LineItem has relation
	 * to order. In this case, the entity class Order returns two Navigation
	 * instances one `customer` and the other `lineitem`. These two are represented
	 * as an EntitySet in the $metadata document.
	 */
	public abstract List<Navigation> getNavigationMeta();
	
	/**
	 * Gets a Navigation meta information by name.
	 * 
	 * @param name
	 */
	public abstract Navigation getNavigationMeta(String name); 
}
