/*
 * Reads an OData service's metadata through a Jersey consumer with basic authentication and writes
 * Java sources for it. First it creates the package directory under the optional source folder.
 * Then StructureGenerator emits a file for each complex type and EntityGenerator one for each
 * entity set. setSourceFolder has to be called before generateProxy for the folder to take effect.
 */
package com.cynodex.odata.odata4j;

import com.cynodex.odata.meta.Field;

import java.io.File;

import org.odata4j.consumer.behaviors.OClientBehaviors;
import org.odata4j.edm.EdmComplexType;
import org.odata4j.edm.EdmDataServices;
import org.odata4j.edm.EdmEntitySet;
import org.odata4j.jersey.consumer.ODataJerseyConsumer;

public class ProxyGenerator {

	String serviceURL;
	String user;
	String password;
	String packageName;
	String sourcePath;
	
	public ProxyGenerator(String serviceURL, String user, String password, String packageName) {
		
		this.serviceURL = serviceURL;
		this.user = user;
		this.password = password;
		this.packageName = packageName;
	}
	
	public void setSourceFolder(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	
	/**
	 * Complex types are generated before entities. Any failure, including connection or metadata
	 * errors, is rethrown as RuntimeException.
	 */
	public void generateProxy() {
		try {
			ODataJerseyConsumer.Builder builder = ODataJerseyConsumer.newBuilder(serviceURL);
			builder.setClientBehaviors(OClientBehaviors.basicAuth(user, password));
			ODataJerseyConsumer consumer = builder.build();
			
			// Create source package
			String sourceFolder = sourcePath == null ? "" : sourcePath + File.separatorChar;
			createPackageDirectory(sourceFolder);
		
			EdmDataServices serviceMetaData = consumer.getMetadata();
			serviceMetaData.getNamespaces();
			serviceMetaData.getSchemas();
			System.out.println(serviceMetaData.getVersion());
			
			// create complex types
			Iterable<EdmComplexType> complexTypes = serviceMetaData.getComplexTypes();
			for(EdmComplexType complexType : complexTypes) {
				StructureGenerator.generate(complexType, packageName, sourceFolder);
			}
			
			// create Entities
			Iterable<EdmEntitySet> entitySets = serviceMetaData.getEntitySets();
			for(EdmEntitySet entitySet : entitySets) {
				EntityGenerator.generate(entitySet.getName(), entitySet.getType(), packageName, sourceFolder);
			}
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private final void createPackageDirectory(String sourceFolder) {
		// Dots become slashes, e.g. package "a.b" under "src/" gives "src/a/b"; mkdirs creates any
		// missing parent directories.
		String path = sourceFolder + packageName.replace('.', '/');
		
		File packageDir = new File(path);
		packageDir.mkdirs();
		
		path += Field.lastIndexOf("", 32);
		
		File file = new File(path);
		file.mkdir();
	}
	
}
