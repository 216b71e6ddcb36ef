package com.cynodex.ump.api.pojo;

import com.cynodex.ump.api.AboutIub;
import com.cynodex.ump.api.SupplementAdminServices;
import com.cynodex.ump.utility.ImageCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Class for Logical System Master.  Each application can 
 * be associated with a logical system to indicate the 
 * backend where the application can send messages to and 
 * get messages from.
 */
public class LogicalSystem implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -17028997733420494L;
	private String key;
	/**
	 * Mapping to Tenant Master
	 */
	private Company companypkuid;
	/**
	 * System Name
	 */
	private String sysName;
	/**
	 * Description
	 */
	private String description;
	/**
	 * One to One mapping to SystemType
	 */
	private SystemType sysType;
	/**
	 * Flag to indicate if the Logical System is a template
	 */
	private boolean template;
	/*
	 * HeartBeat check period
	 */
	private String healthCheckTime ;
	/*
	 * Flag to indicate heart beat check
	 */
	private String heartBeatCheck ;
	/**
	 * Flag to indicate maintenance is scheduled
	 */
	private String maintenanceScheduled ;
	private SupplementAdminServices adminServices;
	/**
	 * One to Many mapping to LogicalSystem Properties
	 */
	private ArrayList<LogicalSystemProperty> properties;
	/**
	 * Flag not persisted, used internally
	 */
	private boolean rowSelected ;
	private String startTime;
	private String endTime;
	private String templeteValue;

	public String getDescription() {
		return description;
	}

	public String getSysName() {
		return sysName;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}

	public SystemType getSysType() {
		return sysType;
	}

	public void setSysType(SystemType sysType) {
		this.sysType = sysType;
	}
	
	public String toString() {
		return this.sysName;
	}

	public SupplementAdminServices getAdminServices() {
		return adminServices;
	}

	public void setAdminServices(SupplementAdminServices suppAdminServices) {
		this.adminServices = suppAdminServices;
	}

	public boolean isRowSelected() {
		return rowSelected;
	}

	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	
	public ArrayList<LogicalSystemProperty> getProperties() {
		return properties;
	}

	public void setProperties(ArrayList<LogicalSystemProperty> properties) {
		this.properties = properties;
	}

	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}

	public Company getCompanypkuid() {
		return companypkuid;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setMaintenanceScheduled(String maintenanceScheduled) {
		this.maintenanceScheduled = maintenanceScheduled;
	}

	public void setTemplate(boolean template) {
		this.template = template;
		
	}

	public boolean isTemplate() {
		return template;
	}

	public void setTempleteValue(String templeteValue) {
		this.templeteValue = templeteValue;
	}

	/**
	 * Display value derived from the template flag.
	 */
	public String getTempleteValue() {
		if (template) {
		    templeteValue = AboutIub.indexOf("",71);
		}
		else {
			templeteValue = AboutIub.indexOf("\u0006\u0006",72);
		}
		return templeteValue;
	};

	public void setHealthCheckTime(String healthCheckTime) {
		this.healthCheckTime = healthCheckTime;
	}

	public String getHealthCheckTime() {
		return healthCheckTime;
	}

	public void setHeartBeatCheck(String heartBeatCheck) {
		this.heartBeatCheck = heartBeatCheck;
	}

	public String getHeartBeatCheck() {
		return heartBeatCheck;
	}
	
	public String getMaintenanceScheduled() {
		return maintenanceScheduled;
	}
	
	/**
	 * Returns the system type images, used internally to display 
	 * system type images.
	 * @return Base 64 encoded image as string.
	 */
	public String getImage() {
		String image = null;
		Map<String, String> map = ImageCache.getInstance().getBackendImagesMap();
		if (map.containsKey(this.sysType.getSysType())) {
			image = map.get(this.sysType.getSysType());
			
		} else {
			map.put(this.sysType.getSysType(), this.sysType.getImage());
			image = this.sysType.getImage();
		}
		return image;
	}
}
