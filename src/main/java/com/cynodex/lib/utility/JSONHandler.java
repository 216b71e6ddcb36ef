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
						JsonObject jobject2 = (JsonObject) jarray.get(i);
						BusinessEntity be = new BusinessEntity();
						be.setName(entry.getKey());
						Set<Map.Entry<String, JsonElement>> set = jobject2.entrySet();
						for (Map.Entry<String, JsonElement> entry1 : set) {
							if(entry1.getKey().equalsIgnoreCase("")){
								be.setAction(BusinessEntity.getAction(entry1.getValue().getAsString()));
							}else{
								if (entry1.getValue() instanceof JsonObject) {
									Structure header = new Structure();
									header.setName(entry1.getKey());
									be.setHeader(header);
									Set<Map.Entry<String,JsonElement>> hset = ((JsonObject) entry1.getValue()).entrySet();
									for (Map.Entry<String, JsonElement> entry2 : hset) {
										header.addField(entry2.getKey(), entry2.getValue() instanceof JsonNull ? null : entry2.getValue().getAsString());
									}
								}else if (entry1.getValue() instanceof JsonArray){
									JsonArray jarray1 = (JsonArray) entry1.getValue();
									for (int j = 0; j < jarray1.size(); j++) {
										Structure item = new Structure();
										item.setName(entry1.getKey());
										be.addItems(item);
										Set<Map.Entry<String,JsonElement>> iset = ((JsonObject) jarray1.get(j)).entrySet();
										for (Map.Entry<String, JsonElement> entry2 : iset) {
											item.addField(entry2.getKey(), entry2.getValue() instanceof JsonNull ? null : entry2.getValue().getAsString());
										}
									}
								}
							}
						
						}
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
		String json =  AboutIub.indexOf("", 110);
		getBusninessEntities(json);
		System.out.println(AboutIub.indexOf("", 94));
	}
}
