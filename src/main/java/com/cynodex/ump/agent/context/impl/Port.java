package com.cynodex.ump.agent.context.impl;

import com.cynodex.ump.agent.context.IPort;
import com.cynodex.ump.agent.context.IProperty;
import com.cynodex.ump.api.AboutIub;

import java.io.Serializable;
import java.util.List;

public class Port implements IPort, Serializable {

	private static final long serialVersionUID = 1L;
	String 					name;
	String					description;
	IPort.Port				type;
	List<IProperty>			properties;	

	public Port(String typeString) {
		if(typeString!=null) {
			if( typeString.length()>0 ) {
				if( typeString.endsWith(AboutIub.indexOf("LDZDC",19)) ) {
					// strip the suffix so the remainder matches a port type name
					typeString = typeString.replace(AboutIub.indexOf("\u0005\u000b\u0013\u000f\n",90),"");
				}
			}
		}
		setType(IPort.Port.valueOf(IPort.Port.class, typeString));
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getName() {
		return name;
	}
	
	public List<IProperty> getProperties() {
		return properties;
	}

	public IPort.Port getType() {
		return type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setType(IPort.Port type) {
		this.type = type;
	}
	public void setProperties(List<IProperty> properties) {
		this.properties = properties;
	}

}
