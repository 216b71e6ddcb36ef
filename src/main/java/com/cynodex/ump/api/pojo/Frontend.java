/*
 * Describes one frontend: its key, name, class names, type, adapter, admin service, property list
 * and device fields, and it can be serialized. Most members only store and return a value as
 * given. getImage is the exception. It resolves the image through the map held by
 * ImageCache.getInstance(), keyed by the frontend type string. On first use it fills that map from
 * the FrontendType, so later Frontend objects with the same type string get the cached value. A
 * FrontendType must therefore be set before getImage is called.
 */
package com.cynodex.ump.api.pojo;

import com.cynodex.ump.api.FrontendAdapter;
import com.cynodex.ump.api.SupplementAdminServices;
import com.cynodex.ump.utility.ImageCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class Frontend implements Serializable{

	private static final long serialVersionUID = -1436902773046328980L;
	
	private String image;
	private Company companypkuid;
	private String key;
	private String name;
	private String className;
	private FrontendType frontendType;	
	private String description;	
	private String keyPropertyValue;
	private FrontendAdapter frontendAdapter;
	private String acknowledgementClassName;
	private SupplementAdminServices adminService;
	private boolean rowSelected;
	private boolean recent;
	/**
	 * The setter keeps the caller's list by reference, so later changes the caller makes to that
	 * list show up through getProperties.
	 */
	private ArrayList<FrontendProperty> properties;
	/**
	 * devices and frontendDevices are set separately, and nothing in this class keeps the int and
	 * the string consistent with each other.
	 */
	private int devices;
	private String frontendDevices;
		
	public String getFrontendDevices() {
		return frontendDevices;
	}	
	public void setFrontendDevices(String frontendDevices) {
		this.frontendDevices = frontendDevices;
	}
	public FrontendAdapter getFrontendAdapter() {
		return frontendAdapter;
	}
	
	public void setFrontendAdapter(FrontendAdapter frontendAdapter) {
		this.frontendAdapter = frontendAdapter;
	}
	public String getKey() {
		return key;
	}
	
	public String getKeyPropertyValue() {
		return keyPropertyValue;
	}
	public String getName() {
		return name;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	public void setKeyPropertyValue(String keyPropertyValue) {
		this.keyPropertyValue = keyPropertyValue;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getAcknowledgementClassName() {
		return acknowledgementClassName;
	}
	public void setAcknowledgementClassName(String acknowledgementClassName){
		this.acknowledgementClassName = acknowledgementClassName;
	}
	@Override
	public String toString() {
		// Returns the name, which is null until setName is called.
		return this.getName();
	}
	
	public SupplementAdminServices getAdminService() {
		return adminService;
	}
	
	public void setAdminService(SupplementAdminServices adminService) {
		this.adminService = adminService;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isRecent() {
		return recent;
	}
	
	public boolean isRowSelected() {
		return rowSelected;
	}
	
	public void setRecent(boolean recent) {
		this.recent = recent;
	}
	
	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	public FrontendType getFrontendType() {
		return frontendType;
	}
	
	public void setFrontendType(FrontendType frontendType) {
		this.frontendType = frontendType;
	}
	public ArrayList<FrontendProperty> getProperties() {
		return properties;
	}
	
	public void setProperties(ArrayList<FrontendProperty> properties) {
		this.properties = properties;
	}
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}
	public Company getCompanypkuid() {
		return companypkuid;
	}
	
	public String getImage() {
		// The map is raw-typed, so the cached value is cast to String on read; a non-String value
		// stored under the same key would fail here with ClassCastException.
		Map frontendImagesMap = ImageCache.getInstance().getFrontendImagesMap();
		// frontendType must be non-null here, or a NullPointerException is thrown. A cache hit
		// reuses the stored image even if this object's FrontendType carries a different one.
		if(frontendImagesMap.containsKey(frontendType.getFrontendType()))
			setImage((String)frontendImagesMap.get(frontendType.getFrontendType()));
		else {
			// On a miss, the type's own image is written into the shared map, so a later call for
			// any Frontend with the same type string takes the hit branch and gets this value.
			frontendImagesMap.put(frontendType.getFrontendType(), frontendType.getImage());
			setImage(frontendType.getImage());
		}
		// The image field is overwritten on every call, so a value given through setImage is
		// replaced the next time getImage runs.
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public int getDevices() {
		return devices;
	}
	
	public void setDevices(int devices) {
		this.devices = devices;
	}
}
