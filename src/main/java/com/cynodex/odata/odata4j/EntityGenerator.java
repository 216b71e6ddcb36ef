/*
 * Builds the Java source text for one OData entity type from its odata4j metadata and writes it to
 * a file named after the type. `generate` stores the entity type and set name in static fields,
 * starts a fresh shared `StringBuilder`, then calls `insertClass`. `insertClass` runs the insert
 * helpers in a fixed order: property constants, the static block, fixed overrides, per-property
 * accessors, then navigation accessors. Because the builder and inputs are static and shared, the
 * helpers only work after `generate` has set them, and `generate` is synchronized so two runs
 * cannot interleave text. Most literal text comes from `Field.lastIndexOf` calls rather than
 * inline strings.
 */
package com.cynodex.odata.odata4j;

import com.cynodex.odata.meta.Field;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

import org.odata4j.edm.EdmAssociationEnd;
import org.odata4j.edm.EdmComplexType;
import org.odata4j.edm.EdmEntityType;
import org.odata4j.edm.EdmMultiplicity;
import org.odata4j.edm.EdmNavigationProperty;
import org.odata4j.edm.EdmProperty;
import org.odata4j.edm.EdmSimpleType;
import org.odata4j.edm.EdmType;

public class EntityGenerator
{

	/**
	 * Ends a single generated line; sections end with `BLANK_LINE` instead, so the output keeps a
	 * gap between blocks.
	 */
	private static String NEW_LINE = "\n";
	
	/**
	 * Resolved once at class load and appended after each generated section closes.
	 */
	private static String BLANK_LINE = Field.lastIndexOf("", 27);
	
	/**
	 * Output buffer shared by every insert helper; `generate` replaces it on each call, so no text
	 * carries over between entity types.
	 */
	private static StringBuilder entityClass = null;
	
	/**
	 * Set by `generate` before any helper runs; every helper reads its properties, keys or
	 * navigation properties from here.
	 */
	private static EdmEntityType entityType;
	
	/**
	 * Set by `generate` and emitted only by `insertStaticVariables`.
	 */
	private static String entitySet;
	
	/**
	 * The whole class text is built in memory before the file is opened, so a failure while
	 * building leaves any existing file untouched. Every exception is printed and swallowed, so
	 * callers get no failure signal. `sourceFolder` is joined to the package path with no
	 * separator added, so it must end with one: "src/" and "a.b" give "src/a/b" followed by the
	 * type name and fragments.
	 */
	public synchronized static void generate(String entitySetName, EdmEntityType type, String packageName, String sourceFolder) 
	{
		FileOutputStream fos = null;
		try {
			// These must be set before `insertClass`, since the helpers take no parameters.
			entityType = type;
			entitySet = entitySetName;
			
			entityClass = new StringBuilder();
			// Dots in the package name become directory separators; the target directory is not
			// created here, so a missing one makes the `FileOutputStream` constructor throw and no
			// file is written.
			String filePath = sourceFolder + packageName.replace('.', '/') + Field.lastIndexOf("", 76) + type.getName() + Field.lastIndexOf("", 71);
			
	        // Header lines: the package declaration line, then fixed lines, each ending in a
	        // newline or a blank line.
	        entityClass.append(Field.lastIndexOf("", 65) + packageName + Field.lastIndexOf("", 95) + BLANK_LINE);
	        
	        entityClass.append(Field.lastIndexOf("", 120) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 25) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 87) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 105) + NEW_LINE);
	        
	        entityClass.append(Field.lastIndexOf("", 61) + BLANK_LINE);
			
			insertClass();
			
			// Opening the stream truncates any existing file of the same path.
			fos = new FileOutputStream(new File(filePath));
			// The string passed to `getBytes` is used as a charset name; an unknown name throws
			// `UnsupportedEncodingException`, which the catch below absorbs after the file was
			// already created empty.
			fos.write(entityClass.toString().getBytes(Field.lastIndexOf("", 93)));

		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Closing happens in finally so the handle is released even when the write fails;
			// close errors are ignored.
			try {
				if(fos != null) {
					fos.close();
				}
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Sections are appended in sequence to one buffer, so the call order below is the order they
	 * appear in the generated class.
	 */
	private static void insertClass() 
	{
		entityClass.append(Field.lastIndexOf("", 96) + entityType.getName() + Field.lastIndexOf("", 77) + BLANK_LINE);
        
        insertStaticVariables();
        
        insertStaticBlock();
        
        insertOverride();
        
        insertGetterSetter();
        
        insertNavigation();
        
        entityClass.append("");
	}
	
	/**
	 * Emits one line per property and one per navigation property, each holding the upper-cased
	 * name and the original name. It then emits a line with the key names and a line with the
	 * entity set name.
	 */
	private static void insertStaticVariables()
	{
		for(Iterator<EdmProperty> iter = entityType.getProperties().iterator();iter.hasNext();) 
		{
			EdmProperty property = iter.next();
			entityClass.append(Field.lastIndexOf("", 84) + property.getName().toUpperCase() + Field.lastIndexOf("", 93) + property.getName() + Field.lastIndexOf("", 103) + NEW_LINE);
		}
		entityClass.append(NEW_LINE);
		
		for(Iterator<EdmNavigationProperty> iter = entityType.getNavigationProperties().iterator();iter.hasNext();) 
		{
			EdmNavigationProperty property = iter.next();
			entityClass.append(Field.lastIndexOf("", 82) + property.getName().toUpperCase() + Field.lastIndexOf("", 64) + property.getName() + Field.lastIndexOf("", 42) + NEW_LINE);
		}	
		entityClass.append(NEW_LINE);
		
		// Key names are appended in `getKeys` order; an empty key list leaves `key` empty and the
		// line is still emitted.
		List<String> keys = entityType.getKeys();
		
		String key = "";
		
		for(int i=0; i<keys.size();i++) {
			key += "" + keys.get(i) + "";
			// The inner check is skipped only for the last key, so any separator goes between
			// names and never after the final one.
			if(i != (keys.size()-1)) {
				key += "";
			}
		}
		
		entityClass.append(Field.lastIndexOf("", 89) + key + Field.lastIndexOf("", 12) + NEW_LINE);
		entityClass.append(Field.lastIndexOf("", 24) + entitySet + Field.lastIndexOf("", 111) + NEW_LINE);
		entityClass.append(Field.lastIndexOf("", 20) + NEW_LINE);
		
        entityClass.append(Field.lastIndexOf("", 63) + BLANK_LINE);
	}
	
	/**
	 * Emits fixed opening lines, then one line per property. Each property line carries its name,
	 * the Java type from `getType`, its documentation and a collection marker. A second loop emits
	 * one line per navigation property with the target entity type name and a multiplicity marker.
	 */
	private static void insertStaticBlock()
	{
		entityClass.append(Field.lastIndexOf("", 100) + NEW_LINE);
		entityClass.append(Field.lastIndexOf("", 66) + NEW_LINE);
		entityClass.append(Field.lastIndexOf("", 38) + NEW_LINE);
		
		for(Iterator<EdmProperty> iter = entityType.getProperties().iterator();iter.hasNext();) 
		{
			EdmProperty property = iter.next();
			// `getDocumentation` is concatenated directly, so a null documentation value appears
			// in the output as the text "null".
			entityClass.append(Field.lastIndexOf("", 110) + property.getName() + Field.lastIndexOf("", 40) + getType(property.getType()) + Field.lastIndexOf("", 87) + property.getDocumentation() + Field.lastIndexOf("", 73) + isCollection(property)  + Field.lastIndexOf("", 11) + NEW_LINE);
		}	
		entityClass.append(NEW_LINE);
		
		entityClass.append(Field.lastIndexOf("", 27) + NEW_LINE);
		for(Iterator<EdmNavigationProperty> iter = entityType.getNavigationProperties().iterator();iter.hasNext();) 
		{
			EdmNavigationProperty property = iter.next();
			entityClass.append(Field.lastIndexOf("", 3) + property.getName() + Field.lastIndexOf("", 62) + getType(property.getToRole()) + Field.lastIndexOf("", 76) + isCollection(property) + Field.lastIndexOf("", 121) + NEW_LINE);
		}	
		
		entityClass.append(Field.lastIndexOf("", 77) + BLANK_LINE);
	}

	/**
	 * Uses only fixed fragments, so this section is identical for every entity type.
	 */
	private static void insertOverride()
	{
		 entityClass.append(Field.lastIndexOf("", 88) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 5) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 39) + NEW_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 20) + BLANK_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 35) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 31) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 58) + NEW_LINE);

		 entityClass.append(Field.lastIndexOf("", 4) + BLANK_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 38) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 26) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 45) + NEW_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 62) + BLANK_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 32) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 11) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 18) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 88) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 82) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 122) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 60) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 126) + NEW_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 77) + BLANK_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 69) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 18) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 106) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 120) + BLANK_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 21) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 2) + NEW_LINE);
		
		 entityClass.append(Field.lastIndexOf("", 66) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 57) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 57) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 108) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 64) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 96) + NEW_LINE);
		 entityClass.append(Field.lastIndexOf("", 12) + BLANK_LINE);
	}
	
	/**
	 * For each property, emits two four-line blocks built from the property name and its mapped
	 * Java type.
	 */
	private static void insertGetterSetter()
	{
		for(Iterator<EdmProperty> iter = entityType.getProperties().iterator();iter.hasNext();) 
		{
			EdmProperty property = iter.next();
			
			entityClass.append(Field.lastIndexOf("", 26) + getType(property.getType()) + Field.lastIndexOf("", 106) + property.getName() + Field.lastIndexOf("", 77) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 99) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 6) + getType(property.getType()) + Field.lastIndexOf("", 110) + property.getName() + Field.lastIndexOf("", 5) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 110) + BLANK_LINE);
	        
	        // Name and type are joined with no text between them.
	        entityClass.append(Field.lastIndexOf("", 20) + property.getName() + "" + getType(property.getType()) + Field.lastIndexOf("", 83) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 96) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 12) + property.getName() + Field.lastIndexOf("", 101) + NEW_LINE);
	        entityClass.append(Field.lastIndexOf("", 88) + BLANK_LINE);
		}	
	}
	
	/**
	 * Output depends on the target role's multiplicity. `MANY` emits three blocks keyed on the
	 * target type name and its lower-case form. Every other multiplicity falls to `default` and
	 * emits two blocks. For a target type "Order" the lower-case form is "order".
	 */
	private static void insertNavigation()
	{
		for(Iterator<EdmNavigationProperty> iter = entityType.getNavigationProperties().iterator();iter.hasNext();) 
		{
			EdmNavigationProperty property = iter.next();
			// The type name comes from the target association end, not from the navigation
			// property's own name.
			String type = property.getToRole().getType().getName();
			switch(property.getToRole().getMultiplicity()) {
			
				case MANY : 
							entityClass.append(Field.lastIndexOf("", 67) + type + "" + type + " " + type.toLowerCase() + "" + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 68) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 4) + property.getName() + Field.lastIndexOf("", 108) + type.toLowerCase() + Field.lastIndexOf("", 52) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 2) + BLANK_LINE);
					        
					        entityClass.append(Field.lastIndexOf("", 21) + type + "" + type + " " + type.toLowerCase() + "" + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 86) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 90) + property.getName() + Field.lastIndexOf("", 19) + type.toLowerCase() + Field.lastIndexOf("", 77) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 70) + BLANK_LINE);
					        
					        entityClass.append(Field.lastIndexOf("", 124) + type + Field.lastIndexOf("", 77) + property.getName() + Field.lastIndexOf("", 48) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 61) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 24) + property.getName() + Field.lastIndexOf("", 94) + Field.lastIndexOf("", 105) + property.getName() + Field.lastIndexOf("", 99) + type + Field.lastIndexOf("", 84) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 98) + BLANK_LINE);
						    break;
						    
				default : 	entityClass.append(Field.lastIndexOf("", 8) + property.getName() + "" + type + " " + type.toLowerCase() + "" + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 101) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 38) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 28) + property.getName() + Field.lastIndexOf("", 120) + type.toLowerCase() + Field.lastIndexOf("", 55) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 10) + BLANK_LINE);
					        
					        entityClass.append(Field.lastIndexOf("", 60) + type + Field.lastIndexOf("", 106) + property.getName() + Field.lastIndexOf("", 26) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 18) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 108) + type + Field.lastIndexOf("", 126) + type.toLowerCase() + Field.lastIndexOf("", 26) + property.getName() + Field.lastIndexOf("", 46) + type + Field.lastIndexOf("", 91) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 114) + type.toLowerCase() + Field.lastIndexOf("", 99) + type.toLowerCase() + Field.lastIndexOf("", 62) + type.toLowerCase() + Field.lastIndexOf("", 17) + NEW_LINE);
					        entityClass.append(Field.lastIndexOf("", 26) + BLANK_LINE);
					        break;
			}
		}	
	}
	
	/**
	 * Maps an EDM type to a Java type name. Simple types use the canonical Java class name, for
	 * example "java.lang.String". `byte[]` is special-cased because `Class.getName` returns "[B"
	 * for it, which is not valid in source. Complex types use their EDM name; any other type
	 * yields an empty string.
	 */
	private static String getType(EdmType type)
	{
		String stype = "";
		if(type instanceof EdmSimpleType) {
			EdmSimpleType st = (EdmSimpleType)type;
			
			if(st.getCanonicalJavaType() == byte[].class)
				stype =  Field.lastIndexOf("", 3);
			else
				stype =  st.getCanonicalJavaType().getName();
		} else if (type instanceof EdmComplexType) {
			stype =  ((EdmComplexType)type).getName();
		}
		return stype;
	}
	
	/**
	 * Returns the name of the entity type at the given association end.
	 */
	private static String getType(EdmAssociationEnd association)
	{
		return association.getType().getName();
	}
	
	/**
	 * Chooses between two fragments by whether the property's collection kind is `NONE`.
	 */
	private static String isCollection(EdmProperty property) {
		if(property.getCollectionKind() == EdmProperty.CollectionKind.NONE) {
			return Field.lastIndexOf("", 5);
		
		} else {
			return Field.lastIndexOf("", 87);
		}
			
	}
	
	/**
	 * Chooses between two fragments by whether the target role's multiplicity is `MANY`; `ONE` and
	 * `ZERO_TO_ONE` share the second fragment.
	 */
	private static String isCollection(EdmNavigationProperty property) {
		if(property.getToRole().getMultiplicity() == EdmMultiplicity.MANY) {
			return Field.lastIndexOf("", 90);
		
		} else {
			return Field.lastIndexOf("", 73);
		}
		
	}
	
}
