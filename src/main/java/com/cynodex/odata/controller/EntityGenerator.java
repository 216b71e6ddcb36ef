/*
 * Builds the text of a Java source file for one odata4j EdmEntityType and writes it to a file
 * named after the type inside a package directory. generate stores its arguments in static fields,
 * starts a fresh buffer, appends a header and calls insertClass. insertClass then appends the
 * sections in a fixed order: constants, static block, overrides, accessors, navigation. Each
 * section loops over the type's properties or navigation properties and joins fixed text fragments
 * with their names and Java type names. All state is static, so generate is synchronized and the
 * private methods only work after it has set that state.
 */
package com.cynodex.odata.controller;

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

/**
 * Holds no instance state; every member is static and is used only through generate.
 */
public class EntityGenerator {
    
    /**
     * Ends a single generated line; BLANK_LINE is appended instead at the end of a section.
     */
    private static String NEW_LINE = "\n";
    /**
     * Worked out once when the class loads, so every section uses the same separator text.
     */
    private static String BLANK_LINE = Field.lastIndexOf("",49);
    
    /**
     * Output buffer for the file being built; generate replaces it on each call, so no text
     * carries over from an earlier run.
     */
    private static StringBuilder entityClass = null;
    /**
     * Type and entity set of the current call; the insert methods read these instead of taking
     * parameters.
     */
    private static EdmEntityType entityType;
    private static String entitySet;
    
    /**
     * Any exception is printed and swallowed, so callers get no sign of failure and may be left
     * with a missing or partly written file.
     */
    public static synchronized void generate(String entitySet, EdmEntityType entityType,String packageName, String sourceFolder) {

        FileOutputStream out = null;
        
        try {
            
            // Must be set before insertClass runs, because every section reads these fields.
            EntityGenerator.entityType = entityType;
            EntityGenerator.entitySet = entitySet;
            
            entityClass = new StringBuilder();
            
            // The package name becomes a path by turning dots into slashes, so a package a.b gives
            // a/b. No separator is added between sourceFolder and that path, so sourceFolder must
            // supply its own.
            String file = sourceFolder + packageName.replace('.', '/') + Field.lastIndexOf("",71) + entityType.getName() + Field.lastIndexOf("",10);

            // The header is appended before insertClass, so it comes first in the buffer.
            entityClass.append(Field.lastIndexOf("",38) + packageName + Field.lastIndexOf("",38) + BLANK_LINE);
            entityClass.append(Field.lastIndexOf("",83) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",84) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",116) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",111) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",117) + BLANK_LINE);
            insertClass();
            
            // The whole text is built in memory before the file is opened. If an earlier step
            // throws, no file is created or truncated. FileOutputStream fails here if the target
            // directory does not exist.
            out = new FileOutputStream(new File(file));

            // The charset name passed to getBytes comes from a fragment; getBytes throws
            // UnsupportedEncodingException for an unknown name, and the catch below handles it.
            out.write(entityClass.toString().getBytes(Field.lastIndexOf("",117)));
            
        } catch (Exception e) {
            // Covers errors from building the text as well as from writing it.
            e.printStackTrace();
        } finally {
            // Runs whether or not writing succeeded, so the stream is closed on both paths; an
            // error from close is ignored.
            try {
                if(out != null) {
                    out.close();
                }
                
            } catch (Exception e) {}
        }
    }
    
    /**
     * Appends the class declaration with the entity type's name, then the sections in order.
     * Changing the call order changes the order of members in the generated file.
     */
    private static void insertClass() {
        
        entityClass.append(Field.lastIndexOf("",111) + entityType.getName() + Field.lastIndexOf("",87) + BLANK_LINE);
        
        insertStaticVariables();
        insertStaticBlock();
        insertOverride();
        insertGetterSetter();
        insertNavigation();
        
        entityClass.append("");
    }
    
    /**
     * Appends one line per property and one line per navigation property, each holding the name in
     * upper case and as is, then lines for the key and the entity set.
     */
    private static void insertStaticVariables() {
        
        // Follows the iteration order of getProperties, so the generated lines keep the property
        // order of the metadata.
        for(Iterator<EdmProperty> i = entityType.getProperties().iterator(); i.hasNext();) {
            EdmProperty p = i.next();
            entityClass.append(Field.lastIndexOf("",40) + p.getName().toUpperCase() + Field.lastIndexOf("",106) + p.getName() + Field.lastIndexOf("",4) + NEW_LINE);  
        }
        
        entityClass.append(NEW_LINE);
        
        for(Iterator<EdmNavigationProperty> i = entityType.getNavigationProperties().iterator(); i.hasNext();) {
            EdmNavigationProperty p = i.next();
            entityClass.append(Field.lastIndexOf("",47) + p.getName().toUpperCase() + Field.lastIndexOf("",98) + p.getName() + Field.lastIndexOf("",59) + NEW_LINE);
        }
        
        entityClass.append(NEW_LINE);
        
        // Joins the key property names in getKeys order into one string. An entity type with no
        // keys gives an empty string.
        List<String> keys = entityType.getKeys();
        String key = "";
        for(int j=0;j<keys.size();j++) {
            key += "" +keys.get(j)+"";
            if(j != keys.size()-1) {
                key += "";
            }
        }
        entityClass.append(Field.lastIndexOf("",20) + key + Field.lastIndexOf("",71) + NEW_LINE);
        
        // Writes the entitySet argument from generate into the generated text unchanged.
        entityClass.append(Field.lastIndexOf("",34) + entitySet + Field.lastIndexOf("",50) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",113) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",31) + BLANK_LINE);
    }
    
    /**
     * Appends per-property lines holding the name, the Java type from getType, the documentation
     * and the isCollection fragment. Navigation properties follow, using the target end's entity
     * type name and multiplicity.
     */
    private static void insertStaticBlock() {
        
        entityClass.append(Field.lastIndexOf("",92) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",9) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",25) + NEW_LINE);
        
        for(Iterator<EdmProperty> i = entityType.getProperties().iterator(); i.hasNext();) {
            EdmProperty p = i.next();
            // getDocumentation is joined into the text as it is, so a null value appears as the
            // text null.
            entityClass.append(Field.lastIndexOf("",6) + p.getName() + Field.lastIndexOf("",54) + getType(p.getType()) +Field.lastIndexOf("",103) + p.getDocumentation() +Field.lastIndexOf("",91) + isCollection(p) + Field.lastIndexOf("",113) + NEW_LINE);    
        }
        
        entityClass.append(NEW_LINE);
        entityClass.append(Field.lastIndexOf("",122) + NEW_LINE);
        
        for(Iterator<EdmNavigationProperty> i = entityType.getNavigationProperties().iterator(); i.hasNext();) {
            EdmNavigationProperty p = i.next();
            entityClass.append(Field.lastIndexOf("",16) + p.getName() + Field.lastIndexOf("",57) + getType(p.getToRole()) +Field.lastIndexOf("",54) + isCollection(p) + Field.lastIndexOf("",19) + NEW_LINE);
        }
        
        // Closes the static block section with a separator.
        entityClass.append(Field.lastIndexOf("",4) + BLANK_LINE);    
    }

    
    /**
     * Uses no entity data: the same fixed fragments are appended for every entity type.
     */
    private static void insertOverride() {
        
        entityClass.append(Field.lastIndexOf("",93) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",114) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",113) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",19) + BLANK_LINE);
        
        entityClass.append(Field.lastIndexOf("",94) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",3) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",101) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",36) + BLANK_LINE);
        
        entityClass.append(Field.lastIndexOf("",109) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",18) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",64) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",93) + BLANK_LINE);

        entityClass.append(Field.lastIndexOf("",96) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",90) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",122) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",75) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",113) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",102) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",111) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",90) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",18) + BLANK_LINE);
        
        entityClass.append(Field.lastIndexOf("",96) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",11) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",76) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",65) + BLANK_LINE);
        
        entityClass.append(Field.lastIndexOf("",75) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",6) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",51) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",73) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",55) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",20) + NEW_LINE); 
        entityClass.append(Field.lastIndexOf("",37) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",81) + NEW_LINE);
        entityClass.append(Field.lastIndexOf("",21) + BLANK_LINE);
    }
    
    /**
     * Appends a pair of accessor blocks for each property, using the property name and its Java
     * type from getType.
     */
    private static void insertGetterSetter() {

        for(Iterator<EdmProperty> i = entityType.getProperties().iterator(); i.hasNext();) {
            EdmProperty p = i.next();
            
            entityClass.append(Field.lastIndexOf("",118) + getType(p.getType()) + Field.lastIndexOf("",8) + p.getName() + Field.lastIndexOf("",19) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",120) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",101) + getType(p.getType()) + Field.lastIndexOf("",100) + p.getName() + Field.lastIndexOf("",43) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",51) + BLANK_LINE);
            
            // The property name and the type name are joined here with nothing between them.
            entityClass.append(Field.lastIndexOf("",42) + p.getName() + "" + getType(p.getType()) + Field.lastIndexOf("",108) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",101) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",26) + p.getName() + Field.lastIndexOf("",125) + NEW_LINE);
            entityClass.append(Field.lastIndexOf("",92) + BLANK_LINE);
        }
    }
    
    /**
     * Appends accessor code for each navigation property. The text depends on whether the target
     * end allows many entities.
     */
    private static void insertNavigation() {
        
        for(Iterator<EdmNavigationProperty> i = entityType.getNavigationProperties().iterator(); i.hasNext();) {

            EdmNavigationProperty p = i.next();
            // The target end's entity type name; its lower-case form is reused as a name in the
            // generated code.
            String type = getType(p.getToRole());
            
            switch (p.getToRole().getMultiplicity()) {
                // Target end multiplicity MANY: three blocks are emitted, each using the type name
                // and the navigation property name.
                case MANY:
                    entityClass.append(Field.lastIndexOf("",20) + type + "" + type + " " + type.toLowerCase() + "" + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",98) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",105) + p.getName() + Field.lastIndexOf("",36) + type.toLowerCase() + Field.lastIndexOf("",13)+NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",14) + BLANK_LINE);
                    entityClass.append(Field.lastIndexOf("",19) + type + "" + type + " " + type.toLowerCase() + "" + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",24) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",73) + p.getName() + Field.lastIndexOf("",17) + type.toLowerCase() + Field.lastIndexOf("",90)+NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",27) + BLANK_LINE);
                    entityClass.append(Field.lastIndexOf("",101) + type + Field.lastIndexOf("",71) + p.getName() + Field.lastIndexOf("",107) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",17) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",44) + p.getName() + Field.lastIndexOf("",22) + Field.lastIndexOf("",33) + p.getName() + Field.lastIndexOf("",98) + type + Field.lastIndexOf("",108) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",9) + BLANK_LINE);
                    break;
                // Any multiplicity other than MANY, for example ONE or ZERO_TO_ONE, takes this
                // single-valued branch.
                default:
                    entityClass.append(Field.lastIndexOf("",34) + p.getName() + "" + type + " " + type.toLowerCase() + "" + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",46) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",114) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",118) + p.getName() + Field.lastIndexOf("",49) + type.toLowerCase() + Field.lastIndexOf("",24)+NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",73) + BLANK_LINE);
                    entityClass.append(Field.lastIndexOf("",3) + type + Field.lastIndexOf("",106) + p.getName() + Field.lastIndexOf("",83) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",42) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",65) + type + Field.lastIndexOf("",82) + type.toLowerCase() + Field.lastIndexOf("",21) + p.getName() + Field.lastIndexOf("",35) + type + Field.lastIndexOf("",53) +NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",98) + type.toLowerCase() + Field.lastIndexOf("",40) + type.toLowerCase() + Field.lastIndexOf("",25) + type.toLowerCase() + Field.lastIndexOf("",6) + NEW_LINE);
                    entityClass.append(Field.lastIndexOf("",95) + BLANK_LINE);
                    break;
            }
        }
    }
    
    /**
     * Maps an EDM type to the type name written into the generated code. A simple type gives the
     * fully qualified name of its canonical Java class, for example java.lang.String. A complex
     * type gives its EDM name. Any other type gives an empty string.
     */
    private static String getType(EdmType type) {
        
        String typeName = "";
        
        if(type instanceof EdmSimpleType) {
            EdmSimpleType st = (EdmSimpleType) type;
            // byte[] gets its own fragment because Class.getName on an array class returns the JVM
            // form [B, which is not valid Java source.
            if(st.getCanonicalJavaType() == byte[].class) {
                typeName = Field.lastIndexOf("",78);
            } else {
                typeName = st.getCanonicalJavaType().getName();
            }
        } else if(type instanceof EdmComplexType) {
            typeName = ((EdmComplexType) type).getName();
        }  
        
        return typeName;
    }
    
    /**
     * Returns the name of the entity type at this association end; unlike the overload above, no
     * package is added.
     */
    private static String getType(EdmAssociationEnd type) {
        return type.getType().getName();
    }
    
    /**
     * Picks one of two fragments: one when the property has CollectionKind NONE, the other for
     * every collection kind.
     */
    private static String isCollection(EdmProperty p) {
        if(p.getCollectionKind() == EdmProperty.CollectionKind.NONE) {
            return Field.lastIndexOf("",3);
        } else {
            return Field.lastIndexOf("",92);
        }
    }
    
    /**
     * Picks one of two fragments: one when the target end has multiplicity MANY, the other for
     * every other multiplicity, matching the branch chosen in insertNavigation.
     */
    private static String isCollection(EdmNavigationProperty p) {
        if(p.getToRole().getMultiplicity() == EdmMultiplicity.MANY) {
            return Field.lastIndexOf("",11);
        } else {
            return Field.lastIndexOf("",113);
        }
    }
}
