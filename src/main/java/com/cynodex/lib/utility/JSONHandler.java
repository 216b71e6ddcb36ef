/*
 * Converts JSON into BusinessEntity objects with Gson: each key of the top-level object is an
 * entity name mapped to an array of entity objects. Within an entity, object-valued properties
 * become header Structures and array-valued properties become item Structures. Field values are
 * stored as strings, and JSON null becomes null.
 */
package com.cynodex.lib.utility;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cynodex.ump.api.AboutIub;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class JSONHandler {
	
	/**
	 * Returns an empty array when the parsed JSON is not an object. A value that is not an array,
	 * or an element that is not an object, fails a cast and is rethrown wrapped in
	 * RuntimeException. Example: {"ORDER":[{"H":{"ID":"7"},"L":[{"Q":"1"},{"Q":"2"}]}]} gives one
	 * ORDER entity with header H (ID=7) and two L items.
	 */
	public static BusinessEntity[] getBusninessEntities(String json) {
		
		ArrayList<BusinessEntity> array = new ArrayList<BusinessEntity>();
		
		try {
			json = json.trim();
			JsonElement jelement = new JsonParser().parse(json);
			if (jelement instanceof JsonObject) {
				
				JsonObject  jobject = (JsonObject) jelement;
				Set<Map.Entry<String,JsonElement>> entrys = jobject.entrySet();
				
				for (Map.Entry<String, JsonElement> entry : entrys) {
					JsonArray jarray = (JsonArray) entry.getValue();
					for (int i = 0; i < jarray.size(); i++) {
						JsonObject entityObject = (JsonObject) jarray.get(i);
						BusinessEntity be = new BusinessEntity();
						be.setName(entry.getKey());
						Set<Map.Entry<String, JsonElement>> set = entityObject.entrySet();
						for (Map.Entry<String, JsonElement> property : set) {
							if(property.getKey().equalsIgnoreCase("")){
								be.setAction(BusinessEntity.getAction(property.getValue().getAsString()));
							}else{
								// Primitive and null property values match neither branch and are
								// ignored.
								if (property.getValue() instanceof JsonObject) {
									Structure header = new Structure();
									header.setName(property.getKey());
									be.setHeader(header);
									Set<Map.Entry<String,JsonElement>> hset = ((JsonObject) property.getValue()).entrySet();
									for (Map.Entry<String, JsonElement> field : hset) {
										header.addField(field.getKey(), field.getValue() instanceof JsonNull ? null : field.getValue().getAsString());
									}
								}else if (property.getValue() instanceof JsonArray){
									JsonArray itemArray = (JsonArray) property.getValue();
									for (int j = 0; j < itemArray.size(); j++) {
										Structure item = new Structure();
										item.setName(property.getKey());
										be.addItems(item);
										Set<Map.Entry<String,JsonElement>> iset = ((JsonObject) itemArray.get(j)).entrySet();
										for (Map.Entry<String, JsonElement> field : iset) {
											item.addField(field.getKey(), field.getValue() instanceof JsonNull ? null : field.getValue().getAsString());
										}
									}
								}
							}
						
						}
						// Entities whose getHeader() is null are left out of the result.
						if(be.getHeader() != null){
							array.add(be);
						}
					}
				}
				
			
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return array.toArray(new BusinessEntity[] {});
	}
	
	public static void main(String[] args) {
		// Parses a string taken from AboutIub and discards the entities.
		String json =  AboutIub.indexOf("", 110);
		getBusninessEntities(json);
		System.out.println(AboutIub.indexOf("", 94));
	}
}
