/*
 * Generates Java source for an OData service. It connects with basic authentication and creates
 * the output package directory. It then writes one class per complex type through
 * StructureGenerator and one per entity set through EntityGenerator. Call setSourceFolder before
 * generateProxy to write anywhere other than the working directory.
 */
package com.cynodex.odata.controller;

import com.cynodex.odata.meta.Field;

import java.io.File;

import org.odata4j.consumer.behaviors.OClientBehaviors;
import org.odata4j.edm.EdmComplexType;
import org.odata4j.edm.EdmEntitySet;
import org.odata4j.jersey.consumer.ODataJerseyConsumer;

public class ProxyGenerator {

	String serviceURL;
	String user;
	String password;
	String packageName;
	String sourcePath;
	
	
	public ProxyGenerator(final String serviceURL, final String user, final String password, final String packageName) {
		this.serviceURL = serviceURL;
		this.user = user;
		this.password = password;
		this.packageName = packageName;
	}

	public void setSourceFolder(final String path) {
		this.sourcePath = path;
	}
	
	public void generateProxy() {
		try {

			
			ODataJerseyConsumer.Builder consumerBuilder = ODataJerseyConsumer.newBuilder(serviceURL);
			consumerBuilder.setClientBehaviors(OClientBehaviors.basicAuth(user, password));
			ODataJerseyConsumer consumer = consumerBuilder.build();
			
			// Without a source folder, all paths are relative to the working directory.
			String sourceFolder = sourcePath == null ? "" : sourcePath + File.separatorChar;
			createPackageDirectory(sourceFolder);
			
			consumer.getMetadata().getNamespaces();
			consumer.getMetadata().getSchemas();
			
			System.out.println(consumer.getMetadata().getVersion());
			
			// Complex types are generated before entity sets.
			for (EdmComplexType ct : consumer.getMetadata().getComplexTypes()) {
					StructureGenerator.generate(ct, packageName, sourceFolder);
			}
			
			for (EdmEntitySet entitySet : consumer.getMetadata().getEntitySets()) {
				EntityGenerator.generate(entitySet.getName(),entitySet.getType(), packageName, sourceFolder);
			}
			
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	
	/**
	 * mkdirs creates every missing package directory. The second directory extends that path with
	 * text from Field.lastIndexOf and is created with mkdir, so it depends on the first step
	 * having succeeded.
	 */
	private final void createPackageDirectory(final String sourceFolder) {
		
		String path = sourceFolder + packageName.replace('.', '/');
		
		File folder = new File(path);
		folder.mkdirs();
		
		path = path + Field.lastIndexOf("", 20);
		
		folder = new File(path);
		folder.mkdir();
		
	}

}
