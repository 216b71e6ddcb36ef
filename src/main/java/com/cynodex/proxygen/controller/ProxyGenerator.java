/*
 * Reads remote function metadata through a JCo destination and writes Java proxy source files from
 * it. searchFunctions runs a search function with values from functionFilter and connection and
 * fills the shared searchResult vector with one name per result row. getFunctionDescriptor and
 * generateFunctions walk a function's parameter list, give each parameter a direction code and
 * sort it by JCo type code into a tree of ProxyFieldMeta, ProxyRecordMeta and ProxyTableMeta
 * nodes, with buildRecordMeta and buildTableMeta recursing into nested structures.
 * generateFunctions then passes the descriptors to generateProxyFunctionClass, which writes one
 * file per function and recursively writes record and table classes, with accessor code from
 * generateGetterSetter. setConnection must be called before any method that looks up the
 * destination, because each of them reads connection.getName().
 */
package com.cynodex.proxygen.controller;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.ext.Environment;
import com.cynodex.jco.Table;
import com.cynodex.proxygen.meta.ProxyFieldMeta;
import com.cynodex.proxygen.meta.ProxyFunctionDescriptor;
import com.cynodex.proxygen.meta.ProxyMeta;
import com.cynodex.proxygen.meta.ProxyRecordMeta;
import com.cynodex.proxygen.meta.ProxyTableMeta;
import com.cynodex.proxygen.util.Connection;
import com.cynodex.proxygen.util.FunctionFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Instances keep state between calls: searchFunctions returns the searchResult field itself, so a
 * vector a caller got from an earlier search changes when a later search succeeds.
 */
public class ProxyGenerator {

	static final String FUNCTION_SEARCH = "";

	static final String FUNCTION_GET_INTERFACE = "";

	/**
	 * Null until setConnection is called; searchFunctions, getFunctionDescriptor and
	 * generateFunctions all dereference it to resolve the destination name, and searchFunctions
	 * also reads the logon language from it.
	 */
	private Connection connection;
	
	/**
	 * Starts as a fresh filter and can be replaced; searchFunctions reads its name and group on
	 * every call, so a change affects the next search only.
	 */
	private FunctionFilter functionFilter = new FunctionFilter();
	
	/**
	 * One vector reused across searches: it is cleared only after a search call succeeds, so after
	 * a failed call it still holds the previous result.
	 */
	private Vector<String> searchResult = new Vector<String>();
	
	/**
	 * Singleton provider; the constructor registers it with JCo only when no destination data
	 * provider is registered yet.
	 */
	private CustomDestinationProvider destinationProvider;

	public ProxyGenerator(){
		// The provider comes from getInstance, so every ProxyGenerator shares one provider object.
		destinationProvider = CustomDestinationProvider.getInstance();		
		// JCo accepts only one registered destination data provider, so the check keeps a second
		// generator from registering again; if some other provider was registered first, this one
		// is never installed and destination names are resolved by that other provider.
		if(!Environment.isDestinationDataProviderRegistered()){
			Environment.registerDestinationDataProvider(destinationProvider);
		}

	}
	
	/**
	 * @return the connection
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * @param connection the connection to set
	 */
	public void setConnection(Connection connection) {
		// Must be set before any destination lookup; the name of this connection is the key passed
		// to JCoDestinationManager.getDestination.
		this.connection = connection;
	}

	/**
	 * @return the functionFilter
	 */
	public FunctionFilter getFunctionFilter() {
		return functionFilter;
	}

	/**
	 * @param functionFilter the functionFilter to set
	 */
	public void setFunctionFilter(FunctionFilter functionFilter) {
		// The filter is read at call time, so replacing it takes effect on the next
		// searchFunctions call.
		this.functionFilter = functionFilter;
	}
	
	/**
	 * Returns the names found by the search function, or the earlier contents of searchResult when
	 * a JCoException occurs, since the exception is caught and printed rather than passed to the
	 * caller.
	 */
	public Vector<String> searchFunctions(){		 
		
		JCoDestination destination = null;
		try{
			// The destination is resolved by name through the registered provider; an unknown name
			// or a failed connection throws JCoException and jumps straight to the catch block.
			destination = JCoDestinationManager.getDestination(connection.getName());
			// A function instance is built from the repository's template for the search function;
			// the parameter and table names passed in this method come from Table.insert.
			JCoFunction functionSearchTemplate = destination.getRepository().getFunction(Table.insert("", 40));
			// The filter's function name, the filter's function group and the connection language
			// are set as import parameters before execution.
			functionSearchTemplate.getImportParameterList().setValue(Table.insert("", 98), functionFilter.getFunctionName()); 
			functionSearchTemplate.getImportParameterList().setValue(Table.insert("", 28), functionFilter.getFunctionGroup());  
			functionSearchTemplate.getImportParameterList().setValue(Table.insert("", 18), connection.getLanguage()); 
			// execute performs the remote call synchronously; the table parameters read below only
			// hold results after it returns.
			functionSearchTemplate.execute(destination); 
			// Clearing happens after a successful call, so a failed call leaves the previous list
			// in place instead of an empty one.
			searchResult.clear();
	    	 
			// The loop counter only bounds the number of rows; each value is read from the table's
			// current row and nextRow moves the cursor, so a table with 3 rows gives 3 reads and 3
			// cursor moves, and an empty table gives none.
			JCoTable resultTable = functionSearchTemplate.getTableParameterList().getTable(Table.insert("", 48)); 
			for(int tableIndex = 0; tableIndex < resultTable.getNumRows(); tableIndex++){
				searchResult.add(resultTable.getString(Table.insert("", 30)));
				resultTable.nextRow();
			}
    	
		}catch(JCoException e){
			// The failure is printed twice, as a stack trace and as its message, and the method
			// then returns the unchanged searchResult.
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		return searchResult;
	}
	
	/**
	 * Builds a metadata tree for one function without writing any files; on a JCoException the
	 * descriptor built so far is still returned, possibly without a name or with only part of its
	 * fields.
	 */
	public ProxyFunctionDescriptor getFunctionDescriptor(String functionName){
		 
		// Created before the lookup, so the caller always receives a non-null descriptor.
		ProxyFunctionDescriptor functionDescriptor = new ProxyFunctionDescriptor();

		JCoDestination destination = null;
		try{
			destination = JCoDestinationManager.getDestination(connection.getName());
	
			JCoRepository repository = destination.getRepository();
			// The template supplies per-direction record metadata for structured parameters, while
			// the interface list supplies name, type, length and direction of every parameter.
			JCoFunctionTemplate functionTemplate = repository.getFunctionTemplate(functionName);
			JCoListMetaData functionInterface = repository.getFunctionInterface(functionName);
	
			functionDescriptor.setFunctionName(functionName);
	 
	    	 // Parameters are visited in interface order, and fieldIndex is stored in each meta
	    	 // node, so generated code can address a parameter by position.
	    	 for(int fieldIndex = 0; fieldIndex < functionInterface.getFieldCount(); fieldIndex++){
	    		 
	    		 ProxyFieldMeta fieldAttribute = null;
	    		 ProxyRecordMeta recordAttribute = null;
	    		 ProxyTableMeta tableAttribute = null;
	    		 JCoRecordMetaData jcoMetaData = null;
	    		 		    		 
	    		 // Always overwritten by the direction checks below; -1 survives only in the
	    		 // nested members built by buildRecordMeta and buildTableMeta.
	    		 int fieldParameterType = -1;
	    		 
	    		 String fieldName = functionInterface.getName(fieldIndex); 
	    		 String fieldDescription = functionInterface.getDescription(fieldIndex); 
	    		 int fieldType = functionInterface.getType(fieldIndex); 
	    		 String fieldTypeAsString = functionInterface.getTypeAsString(fieldIndex); 
	    		 int fieldLength = functionInterface.getLength(fieldIndex);
	    		 int fieldDecimal = functionInterface.getDecimals(fieldIndex);
	    		 
	    		 // 0 import, 1 export, 2 changing, 3 tables parameter
	    		 if(functionInterface.isImport(fieldIndex)){
	    			 // The checks run in this order and the first true flag wins, so a parameter
	    			 // flagged both import and export gets 0.
	    			 fieldParameterType = 0;
	    		 }else if(functionInterface.isExport(fieldIndex)){
	    			 fieldParameterType = 1;	    			 
	    		 }else if(functionInterface.isChanging(fieldIndex)){
	    			 fieldParameterType = 2;
	    		 }else{
	    			 // Reached when none of the three flags is set; such a parameter is treated as
	    			 // a table parameter and looked up in the table parameter list.
	    			 fieldParameterType = 3;
	    		 }	    		 	    		
	    		 
	    		 // Each arm sets at most one of fieldAttribute, recordAttribute or tableAttribute;
	    		 // codes that match no case fall into default, set nothing and are dropped just
	    		 // like the skipped codes.
	    		 switch(fieldType){
	    		 // unsupported types are skipped
	    		 case -1:
	    		 case 16:
	    		 case 31:
	    		 case 32:
	    		 case 98:
					// continue skips the add step at the end of the loop body, so these parameters
					// never appear in the descriptor.
					continue;
	    		 // elementary field types
	    		 case 0:
	    		 case 1:
	    		 case 2:
	    		 case 3:
	    		 case 4:
	    		 case 6:
	    		 case 7:
	    		 case 8:
	    		 case 9:
	    		 case 10:
	    		 case 23:
	    		 case 24:
	    		 case 29:
	    		 case 30:
					 // Elementary parameters keep all plain metadata: direction, position, name,
					 // description, type code, type text, length and decimals.
					 fieldAttribute = new ProxyFieldMeta(fieldParameterType, fieldIndex, 
							 fieldName, 
							 fieldDescription, 
							 fieldType, 
							 fieldTypeAsString, 
							 fieldLength, 
							 fieldDecimal);
	    			 break;
	    		 // Codes 5 and 99 share this arm here and both become table nodes;
	    		 // generateFunctions handles 99 in its own arm.
	    		 case 5:
	    		 case 99:
					// The record metadata is looked up in the template list that matches the
					// direction computed above, so a table parameter found under direction 3 is
					// read from the table parameter list.
					switch (fieldParameterType) {
					case 0:
						jcoMetaData = functionTemplate.getImportParameterList().getRecordMetaData(fieldName);
						break;
					case 1:
						jcoMetaData = functionTemplate.getExportParameterList().getRecordMetaData(fieldName);
						break;
					case 2:
						jcoMetaData = functionTemplate.getChangingParameterList().getRecordMetaData(fieldName);
						break;
					case 3:
						jcoMetaData = functionTemplate.getTableParameterList().getRecordMetaData(fieldName);
						break;
					default:
						break;
					}	    			 
					// The table node takes its type name from the template's record metadata,
					// while its columns come from the interface metadata passed to buildTableMeta
					// below.
					tableAttribute = new ProxyTableMeta(fieldParameterType, fieldIndex, 
							 fieldName, 
							 fieldDescription, 
							 fieldType, 
							 jcoMetaData.getName(), 
							 fieldLength);
					// Fills in the table's columns recursively; nested structures and tables get
					// their own child nodes.
					buildTableMeta(tableAttribute, functionInterface.getRecordMetaData(fieldIndex));	    			 
	    			 break;
	    		 // Code 17 becomes a record node, with its type name and its members both taken
	    		 // from the template's record metadata.
	    		 case 17:
					switch (fieldParameterType) {
					case 0:
						jcoMetaData = functionTemplate.getImportParameterList().getRecordMetaData(fieldName);
						break;
					case 1:
						jcoMetaData = functionTemplate.getExportParameterList().getRecordMetaData(fieldName);
						break;
					case 2:
						jcoMetaData = functionTemplate.getChangingParameterList().getRecordMetaData(fieldName);
						break;
					case 3:
						jcoMetaData = functionTemplate.getTableParameterList().getRecordMetaData(fieldName);
						break;
					default:
						break;
					}
					recordAttribute = new ProxyRecordMeta(fieldParameterType, fieldIndex, fieldName, fieldDescription,
							fieldType, jcoMetaData.getName(), fieldLength);
					buildRecordMeta(recordAttribute, jcoMetaData);
					break;
	    		 default:
	    			 break;
	    		 }

				// Only one of the three references can be non-null after the switch, so this chain
				// adds exactly one node for a handled parameter and none for a dropped one.
				if (recordAttribute != null) {
					functionDescriptor.addField(recordAttribute);
				} else if (fieldAttribute != null) {
					functionDescriptor.addField(fieldAttribute);
				} else if (tableAttribute != null) {
					functionDescriptor.addField(tableAttribute);
				}
			}    	 
	     
		}catch(JCoException e){
			e.printStackTrace();
	    	System.out.println(e.getMessage());
		}
		return functionDescriptor;
	}
    
    /**
     * Reads the metadata of every listed function first and writes source files only after all of
     * them were read; a JCoException on any function jumps to the catch block, so nothing at all
     * is generated for that list.
     */
    public void generateFunctions(String packageName, Vector<String> functionExportList){

    	// A null list returns before any destination lookup, so no directories or files are
    	// touched; an empty list still connects and then generates nothing, because the output
    	// loop runs zero times.
    	if(functionExportList == null)
    		return;
    	
		JCoDestination destination = null;
		// Collects one descriptor per requested function, in the order of the export list.
		Vector<ProxyFunctionDescriptor> functionDescriptorList = new Vector<ProxyFunctionDescriptor>();

		try{
			destination = JCoDestinationManager.getDestination(connection.getName());
	
			JCoRepository repository = destination.getRepository();
			
			// Each function gets the same direction and type classification as in
			// getFunctionDescriptor, except that code 99 has its own arm below.
			for(int functionCount = 0; functionCount < functionExportList.size(); functionCount++){
				
				// The template and the interface are fetched by the same list entry, so both
				// describe the same function.
				JCoFunctionTemplate functionTemplate = repository.getFunctionTemplate(functionExportList.elementAt(functionCount));
				JCoListMetaData functionInterface = repository.getFunctionInterface(functionExportList.elementAt(functionCount));
	 
				ProxyFunctionDescriptor functionDescriptor = null;
				
				functionDescriptor = new ProxyFunctionDescriptor();
				// The descriptor keeps the name exactly as given in the export list;
				// generateProxyFunctionClass derives the file and class name from it.
				functionDescriptor.setFunctionName(functionExportList.elementAt(functionCount));

				for(int fieldIndex = 0; fieldIndex < functionInterface.getFieldCount(); fieldIndex++){
	    		 
		    		 ProxyFieldMeta fieldAttribute = null;
		    		 ProxyRecordMeta recordAttribute = null;
		    		 ProxyTableMeta tableAttribute = null;
		    		 JCoRecordMetaData jcoMetaData = null;
		    		 		    		 
		    		 int fieldParameterType = -1;
		    		 
		    		 String fieldName = functionInterface.getName(fieldIndex); 
		    		 String fieldDescription = functionInterface.getDescription(fieldIndex); 
		    		 int fieldType = functionInterface.getType(fieldIndex); 
		    		 String fieldTypeAsString = functionInterface.getTypeAsString(fieldIndex); 
		    		 int fieldLength = functionInterface.getLength(fieldIndex);
		    		 int fieldDecimal = functionInterface.getDecimals(fieldIndex);
		    		 
		    		 // 0 import, 1 export, 2 changing, 3 tables parameter
		    		 if(functionInterface.isImport(fieldIndex)){
		    			 fieldParameterType = 0;
		    		 }else if(functionInterface.isExport(fieldIndex)){
		    			 fieldParameterType = 1;	    			 
		    		 }else if(functionInterface.isChanging(fieldIndex)){
		    			 fieldParameterType = 2;
		    		 }else{
		    			 fieldParameterType = 3;
		    		 }	    		 	    		
		    		 
		    		 switch(fieldType){
		    		 // unsupported types are skipped
		    		 case -1:
		    		 case 16:
		    		 case 31:
		    		 case 32:
		    		 case 98:
						// Skipped codes never reach the add step, so they produce no member in the
						// generated class.
						continue;
		    		 // elementary field types
		    		 case 0:
		    		 case 1:
		    		 case 2:
		    		 case 3:
		    		 case 4:
		    		 case 6:
		    		 case 7:
		    		 case 8:
		    		 case 9:
		    		 case 10:
		    		 case 23:
		    		 case 24:
		    		 case 29:
		    		 case 30:
						 fieldAttribute = new ProxyFieldMeta(fieldParameterType, fieldIndex, 
								 fieldName, 
								 fieldDescription, 
								 fieldType, 
								 fieldTypeAsString, 
								 fieldLength, 
								 fieldDecimal);
		    			 break;
		    		 // For code 5 the table's columns come from the interface's record metadata at
		    		 // this index, as in getFunctionDescriptor.
		    		 case 5:
						switch (fieldParameterType) {
						case 0:
							jcoMetaData = functionTemplate.getImportParameterList().getRecordMetaData(fieldName);
							break;
						case 1:
							jcoMetaData = functionTemplate.getExportParameterList().getRecordMetaData(fieldName);
							break;
						case 2:
							jcoMetaData = functionTemplate.getChangingParameterList().getRecordMetaData(fieldName);
							break;
						case 3:
							jcoMetaData = functionTemplate.getTableParameterList().getRecordMetaData(fieldName);
							break;
						default:
							break;
						}	    			 
						tableAttribute = new ProxyTableMeta(fieldParameterType, fieldIndex, 
								 fieldName, 
								 fieldDescription, 
								 fieldType, 
								 jcoMetaData.getName(), 
								 fieldLength);
						buildTableMeta(tableAttribute, functionInterface.getRecordMetaData(fieldIndex));	    			 
		    			 break;
		    		 case 17:
						switch (fieldParameterType) {
						case 0:
							jcoMetaData = functionTemplate.getImportParameterList().getRecordMetaData(fieldName);
							break;
						case 1:
							jcoMetaData = functionTemplate.getExportParameterList().getRecordMetaData(fieldName);
							break;
						case 2:
							jcoMetaData = functionTemplate.getChangingParameterList().getRecordMetaData(fieldName);
							break;
						case 3:
							jcoMetaData = functionTemplate.getTableParameterList().getRecordMetaData(fieldName);
							break;
						default:
							break;
						}
						recordAttribute = new ProxyRecordMeta(fieldParameterType, fieldIndex, fieldName, fieldDescription,
								fieldType, jcoMetaData.getName(), fieldLength);
						buildRecordMeta(recordAttribute, jcoMetaData);
						break;
		    		 // For code 99 the columns come from the template's record metadata found by
		    		 // direction, the same object that supplies the table's type name.
		    		 case 99:
						switch (fieldParameterType) {
						case 0:
							jcoMetaData = functionTemplate.getImportParameterList().getRecordMetaData(fieldName);
							break;
						case 1:
							jcoMetaData = functionTemplate.getExportParameterList().getRecordMetaData(fieldName);
							break;
						case 2:
							jcoMetaData = functionTemplate.getChangingParameterList().getRecordMetaData(fieldName);
							break;
						case 3:
							jcoMetaData = functionTemplate.getTableParameterList().getRecordMetaData(fieldName);
							break;
						default:
							break;
						}	    			 
						tableAttribute = new ProxyTableMeta(fieldParameterType, fieldIndex, 
								 fieldName, 
								 fieldDescription, 
								 fieldType, 
								 jcoMetaData.getName(), 
								 fieldLength);
						buildTableMeta(tableAttribute, jcoMetaData);	    			 
		    			break;
		    		 default:
		    			 break;
		    		 }

					// At most one reference is set per parameter, so each handled parameter adds
					// exactly one node to its function's descriptor.
					if (recordAttribute != null)
						functionDescriptor.addField(recordAttribute);
					else if (fieldAttribute != null)
						functionDescriptor.addField(fieldAttribute);
					else if (tableAttribute != null)
						functionDescriptor.addField(tableAttribute);
				}    	 
				if(functionDescriptor != null)
					functionDescriptorList.add(functionDescriptor);
			}
	     
			// Runs only after every function in the list was read successfully, passing all
			// descriptors at once.
			generateProxyFunctionClass(packageName, functionDescriptorList);
			
		}catch(JCoException e){
			e.printStackTrace();
	    	System.out.println(e.getMessage());
		}
	 }

	/**
	 * Fills recordMeta with one child node per member of the given record metadata, in member
	 * order, recursing through buildRecordMeta or buildTableMeta for nested structures and tables;
	 * recursion depth follows the nesting depth of the structure types.
	 */
	private final void buildRecordMeta(ProxyRecordMeta recordMeta, JCoRecordMetaData recordMetaData) {
		for(int fieldIndex = 0; fieldIndex < recordMetaData.getFieldCount(); fieldIndex++){
    		 
    		 ProxyFieldMeta fieldAttribute = null;
    		 ProxyRecordMeta recordAttribute = null;
    		 ProxyTableMeta tableAttribute = null;
    		 JCoRecordMetaData jcoMetaData = null;
    		 		    		 
    		 // Members of a structure have no parameter direction of their own, so every node
    		 // built here keeps -1 as its direction.
    		 int fieldParameterType = -1;
    		 
    		 String fieldName = recordMetaData.getName(fieldIndex); 
    		 String fieldDescription = recordMetaData.getDescription(fieldIndex); 
    		 int fieldType = recordMetaData.getType(fieldIndex); 
    		 String fieldTypeAsString = recordMetaData.getTypeAsString(fieldIndex); 
    		 int fieldLength = recordMetaData.getLength(fieldIndex);
    		 int fieldDecimal = recordMetaData.getDecimals(fieldIndex);
    		 
    		 switch(fieldType){
    		 // unsupported types are skipped
    		 case -1:
    		 case 16:
    		 case 31:
    		 case 32:
    		 case 98:
				// Skipped member codes are left out of the record node entirely, so the generated
				// record class has no entry for them.
				continue;
    		 // elementary field types
    		 case 0:
    		 case 1:
    		 case 2:
    		 case 3:
    		 case 4:
    		 case 6:
    		 case 7:
    		 case 8:
    		 case 9:
    		 case 10:
    		 case 23:
    		 case 24:
    		 case 29:
    		 case 30:
				 fieldAttribute = new ProxyFieldMeta(fieldParameterType, fieldIndex, 
						 fieldName, 
						 fieldDescription, 
						 fieldType, 
						 fieldTypeAsString, 
						 fieldLength, 
						 fieldDecimal);
    			 break;
    		 case 5:
				// The nested type's metadata comes from the enclosing record's metadata at the
				// same index; its name becomes the node's type name.
				jcoMetaData = recordMetaData.getRecordMetaData(fieldIndex);
				tableAttribute = new ProxyTableMeta(fieldParameterType, fieldIndex, fieldName, fieldDescription,
						fieldType, jcoMetaData.getName(), fieldLength);
				buildTableMeta(tableAttribute, jcoMetaData);
    			 break;
    		 case 17:
				jcoMetaData = recordMetaData.getRecordMetaData(fieldIndex);
				recordAttribute = new ProxyRecordMeta(fieldParameterType, fieldIndex, fieldName, fieldDescription,
						fieldType, jcoMetaData.getName(), fieldLength);
				// Recurses into the nested structure's own members; the call obtains the same
				// nested metadata again by index.
				buildRecordMeta(recordAttribute, recordMetaData.getRecordMetaData(fieldIndex));
				break;
    		 case 99:
				jcoMetaData = recordMetaData.getRecordMetaData(fieldIndex);
				tableAttribute = new ProxyTableMeta(fieldParameterType, fieldIndex, 
						 fieldName, 
						 fieldDescription, 
						 fieldType, 
						 jcoMetaData.getName(), 
						 fieldLength);
				// A nested table's columns are built by buildTableMeta from the nested metadata at
				// this index.
				buildTableMeta(tableAttribute, recordMetaData.getRecordMetaData(fieldIndex));	    			 
				break;
    		 default:
    			 break;
    		 }

			// Exactly one node is added per handled member; unhandled codes fall through default
			// and add nothing.
			if (recordAttribute != null) {
				recordMeta.addField(recordAttribute);
			} else if (fieldAttribute != null) {
				recordMeta.addField(fieldAttribute);
			} else if (tableAttribute != null) {
				recordMeta.addField(tableAttribute);
			}
		}    	 
	}
	     
	/**
	 * Fills tableMeta with one column node per field of the row metadata, in field order, using
	 * the same classification and recursion as buildRecordMeta but adding the children to the
	 * table node.
	 */
	private final void buildTableMeta(ProxyTableMeta tableMeta, JCoRecordMetaData recordMetaData) {
		for(int fieldIndex = 0; fieldIndex < recordMetaData.getFieldCount(); fieldIndex++){
    		 
    		 ProxyFieldMeta fieldAttribute = null;
    		 ProxyRecordMeta recordAttribute = null;
    		 ProxyTableMeta tableAttribute = null;
    		 JCoRecordMetaData jcoMetaData = null;
    		 		    		 
    		 // Column nodes have no parameter direction, so they keep -1.
    		 int fieldParameterType = -1;
    		 
    		 String fieldName = recordMetaData.getName(fieldIndex); 
    		 String fieldDescription = recordMetaData.getDescription(fieldIndex); 
    		 int fieldType = recordMetaData.getType(fieldIndex); 
    		 String fieldTypeAsString = recordMetaData.getTypeAsString(fieldIndex); 
    		 int fieldLength = recordMetaData.getLength(fieldIndex);
    		 int fieldDecimal = recordMetaData.getDecimals(fieldIndex);
    		 
    		 switch(fieldType){
    		 // unsupported types are skipped
    		 case -1:
    		 case 16:
    		 case 31:
    		 case 32:
    		 case 98:
				continue;
    		 // elementary field types
    		 case 0:
    		 case 1:
    		 case 2:
    		 case 3:
    		 case 4:
    		 case 6:
    		 case 7:
    		 case 8:
    		 case 9:
    		 case 10:
    		 case 23:
    		 case 24:
    		 case 29:
    		 case 30:
				 fieldAttribute = new ProxyFieldMeta(fieldParameterType, fieldIndex, 
						 fieldName, 
						 fieldDescription, 
						 fieldType, 
						 fieldTypeAsString, 
						 fieldLength, 
						 fieldDecimal);
    			 break;
    		 case 5:
				jcoMetaData = recordMetaData.getRecordMetaData(fieldIndex);
				tableAttribute = new ProxyTableMeta(fieldParameterType, fieldIndex, 
						 fieldName, 
						 fieldDescription, 
						 fieldType, 
						 jcoMetaData.getName(), 
						 fieldLength);
				// A column that is itself a table recurses here with its own row metadata, so
				// nesting can be any depth the metadata describes.
				buildTableMeta(tableAttribute, jcoMetaData);	    			 
    			 break;
    		 case 17:
				jcoMetaData = recordMetaData.getRecordMetaData(fieldIndex);
				recordAttribute = new ProxyRecordMeta(fieldParameterType, fieldIndex, fieldName, fieldDescription,
						fieldType, jcoMetaData.getName(), fieldLength);
				// A structured column recurses into buildRecordMeta, so its members hang under a
				// record node inside the table node.
				buildRecordMeta(recordAttribute, recordMetaData.getRecordMetaData(fieldIndex));
				break;
    		 case 99:
				jcoMetaData = recordMetaData.getRecordMetaData(fieldIndex);
				tableAttribute = new ProxyTableMeta(fieldParameterType, fieldIndex, 
						 fieldName, 
						 fieldDescription, 
						 fieldType, 
						 jcoMetaData.getName(), 
						 fieldLength);
				buildTableMeta(tableAttribute, recordMetaData.getRecordMetaData(fieldIndex));	    			 
				break;
    		 default:
    			 break;
    		 }

			// At most one of the three references is non-null, so each handled column is added
			// once.
			if (recordAttribute != null) {
				tableMeta.addField(recordAttribute);
			} else if (fieldAttribute != null) {
				tableMeta.addField(fieldAttribute);
			} else if (tableAttribute != null) {
				tableMeta.addField(tableAttribute);
			}
		}
	}

	/**
	 * Writes one source file per descriptor and, through the recursive generators, one file per
	 * structure or table type the descriptor uses; an IOException stops the whole loop because the
	 * catch block sits outside it, so later descriptors are not written.
	 */
	private final void generateProxyFunctionClass(String packageName, Vector<ProxyFunctionDescriptor> functionDescriptorList){
		
		try{
			
			for(int functionDescriptorIndex = 0; functionDescriptorIndex < functionDescriptorList.size(); functionDescriptorIndex++){
				
			 	// Called once per descriptor; on later calls the directories already exist, mkdir
			 	// and mkdirs just return false, and the results are ignored.
			 	createPackageDirectory(packageName);
			 	
			 	// packageBuffer collects the class header and member declarations, and
			 	// getterSetterDecl collects accessor code, which is appended after all
			 	// declarations.
			 	StringBuffer packageBuffer = new StringBuffer();
			 	StringBuffer getterSetterDecl = new StringBuffer();
			 	ProxyFunctionDescriptor functionDescriptor = functionDescriptorList.elementAt(functionDescriptorIndex);
			 	String functionName = functionDescriptor.getFunctionName().replace("", "");
			 	
		        // createNewFile returns false when the file already exists, and FileOutputStream
		        // then truncates it, so an existing file is overwritten.
		        File jcoClassFile = new File(packageName.replace("", "") + "" + functionName + Table.insert("", 33));
		        jcoClassFile.createNewFile();  
				// try-with-resources closes the stream when the block ends, including when write
				// throws.
				try (FileOutputStream jcoClassStream = new FileOutputStream(jcoClassFile)) {

			 	// Header text is built from fixed Table.insert fragments, with the package name
			 	// and the derived function name inserted.
			 	packageBuffer.append(Table.insert("", 25) + packageName + "" + Table.insert("", 84));
			 	packageBuffer.append(Table.insert("", 39));
			 	packageBuffer.append(Table.insert("", 33));
			 	packageBuffer.append(Table.insert("", 96) + packageName + Table.insert("", 34)
			 			+ Table.insert("", 102));
			 	packageBuffer.append(Table.insert("", 59) + packageName + Table.insert("", 1)
			 			+ Table.insert("", 102));
			 	packageBuffer.append(Table.insert("", 71));
			 	packageBuffer.append(Table.insert("", 126));
			 	packageBuffer.append(Table.insert("", 46));
			 	packageBuffer.append(Table.insert("", 48));
			 	packageBuffer.append(Table.insert("", 39) + functionName
			 			+ Table.insert("", 56) + Table.insert("", 68));
			 	packageBuffer.append(Table.insert("", 115));
			 	packageBuffer.append(Table.insert("", 108) + functionName + Table.insert("", 32)
			 			+ Table.insert("", 30));
			 	// This fragment uses the unmodified function name from the descriptor, while the
			 	// file name and the fragments around it use the derived functionName.
			 	packageBuffer.append(Table.insert("", 107) + functionDescriptor.getFunctionName() + Table.insert("", 26)
			 			+ Table.insert("", 35));
			 	packageBuffer.append(Table.insert("", 65));
			 	packageBuffer.append(Table.insert("", 37));
			 	packageBuffer.append(Table.insert("", 123));
			 	packageBuffer.append(Table.insert("", 54));
			 	
				// Fields come back in the order they were added, which follows the function
				// interface's parameter order.
				Enumeration functionFields = functionDescriptor.getFields();
				
				while(functionFields.hasMoreElements()){
					
					String getterSetterCode = "";
										
					ProxyMeta fieldMeta = (ProxyMeta)functionFields.nextElement();
					
					// The switch mirrors the codes kept during metadata reading; any other code
					// adds neither a declaration nor an accessor.
					switch(fieldMeta.getType()){
						// elementary field types
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 23:
						case 24:
						case 29:
						case 30:
							// An elementary member is written inline with all its metadata values,
							// such as direction, index, name, description, type codes, length and
							// decimals.
							packageBuffer.append(Table.insert("", 39) 
									+ String.valueOf(fieldMeta.getDirection()) + "" 
									+ String.valueOf(fieldMeta.getIndex()) + "" + "" 
									+ fieldMeta.getName() + Table.insert("", 70) + "" 
									+ fieldMeta.getDescription() + Table.insert("", 87) 
									+ String.valueOf(fieldMeta.getType()) + "" + "" 
									+ String.valueOf(fieldMeta.getSAPType()) + Table.insert("", 116) 
									+ String.valueOf(fieldMeta.getLength()) + "" 
									+ String.valueOf(fieldMeta.getDecimal()) + Table.insert("", 82) 
									+ Table.insert("", 48));
							// Elementary accessors need no class name, so an empty one is passed.
							getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), "");
							getterSetterDecl.append(getterSetterCode);
							break;
						case 5:
							// For a table member the row record class is written first and then
							// the table class, whose returned name is used in the declaration and
							// accessors.
							generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
							String tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
							packageBuffer.append(Table.insert("", 63) + tableClassName
									+ Table.insert("", 10) + Table.insert("", 106));
							getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), tableClassName);
							getterSetterDecl.append(getterSetterCode);
							break;
						case 17:
							// For a structure member only a record class is written; its returned
							// name types the declaration and accessors.
							String recordClassName = generateProxyRecordClass(packageName, (ProxyRecordMeta)fieldMeta);
							packageBuffer.append(Table.insert("", 110) + recordClassName
									+ Table.insert("", 7) + Table.insert("", 103));
							getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), recordClassName);
							getterSetterDecl.append(getterSetterCode);
							break;
						case 99:
							// Code 99 writes the same two classes as code 5 but emits a different
							// declaration fragment.
							generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
							tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
							packageBuffer.append(Table.insert("", 112) + tableClassName
									+ Table.insert("", 12) + Table.insert("", 10));
							getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), tableClassName);
							getterSetterDecl.append(getterSetterCode);
							break;
						default:
							break;
					}
					
				}
			 	
				packageBuffer.append("");
				// Accessors go after all member declarations, in the same member order.
				packageBuffer.append(getterSetterDecl);
				packageBuffer.append("");
			 	
				// getBytes uses the platform default charset, so the encoding of the written file
				// depends on the JVM settings.
				jcoClassStream.write(packageBuffer.toString().getBytes());
				jcoClassStream.close();
				}
			}
		}catch(IOException ioException){
			// Only the stack trace is printed, so callers of generateFunctions cannot tell that
			// generation stopped early.
			ioException.printStackTrace();
			
		}
		
	}

	/**
	 * Writes the class for a structure type and returns its name; the name is returned even when
	 * writing failed, since the IOException is caught here.
	 */
	private final String generateProxyRecordClass(String packageName, ProxyRecordMeta recordMeta) {
		
		// The class name is derived from the structure's type name, so two members of the same
		// structure type write the same file, and the last write wins.
		String className = recordMeta.getSAPType().replace("", "");
		
		try{
			StringBuffer recordBuffer = new StringBuffer();
			StringBuffer getterSetterDecl = new StringBuffer();
			
	        // The record file path is built from the package-derived directory, a fixed fragment
	        // and the class name, and differs from the function file path.
	        File jcoRecordFile = new File(packageName.replace("", "") + Table.insert("", 101) + className
	        		+ Table.insert("", 74));
	        jcoRecordFile.createNewFile();  
			try (FileOutputStream jcoRecordStream = new FileOutputStream(jcoRecordFile)) {
			
		 	recordBuffer.append(Table.insert("", 89) + packageName + Table.insert("", 51) + Table.insert("", 66));
		 	recordBuffer.append(Table.insert("", 41));
		 	recordBuffer.append(Table.insert("", 104));
		 	recordBuffer.append(Table.insert("", 27));
		 	recordBuffer.append(Table.insert("", 13));
		 	recordBuffer.append(Table.insert("", 83));
		 	recordBuffer.append(Table.insert("", 7));
		 	recordBuffer.append(Table.insert("", 15) + className
		 			+ Table.insert("", 44) + Table.insert("", 53));
		 	recordBuffer.append(Table.insert("", 49));
		 	recordBuffer.append(Table.insert("", 56));
		 	recordBuffer.append(Table.insert("", 100));
		 	recordBuffer.append(Table.insert("", 35));
		 	// The record's own metadata is written into the class so the generated code carries
		 	// its direction, index, name, description, type, type name and length.
		 	recordBuffer.append(Table.insert("", 126) 
					+ String.valueOf(recordMeta.getDirection()) + "" 
					+ String.valueOf(recordMeta.getIndex()) + "" + "" 
					+ recordMeta.getName() + Table.insert("", 3) + "" 
					+ recordMeta.getDescription() + Table.insert("", 65) 
					+ String.valueOf(recordMeta.getType()) + "" + "" 
					+ String.valueOf(recordMeta.getSAPType()) + Table.insert("", 4) 
					+ String.valueOf(recordMeta.getLength()) + Table.insert("", 5) 
					+ Table.insert("", 115));
		 	recordBuffer.append(Table.insert("", 88) + packageName
		 			+ Table.insert("", 26) + className + Table.insert("", 120) + Table.insert("", 4));

			// Members are emitted in the order buildRecordMeta added them.
			Enumeration recordFields = recordMeta.getFields();
			
			while(recordFields.hasMoreElements()){
				
				String getterSetterCode = "";
									
				ProxyMeta fieldMeta = (ProxyMeta)recordFields.nextElement();

				switch(fieldMeta.getType()){
					// elementary field types
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 23:
					case 24:
					case 29:
					case 30:
						recordBuffer.append(Table.insert("", 104) 
								+ String.valueOf(fieldMeta.getDirection()) + "" 
								+ String.valueOf(fieldMeta.getIndex()) + "" + "" 
								+ fieldMeta.getName() + Table.insert("", 106) + "" 
								+ fieldMeta.getDescription() + Table.insert("", 38) 
								+ String.valueOf(fieldMeta.getType()) + "" + "" 
								+ String.valueOf(fieldMeta.getSAPType()) + Table.insert("", 58) 
								+ String.valueOf(fieldMeta.getLength()) + "" 
								+ String.valueOf(fieldMeta.getDecimal()) + Table.insert("", 26) 
								+ Table.insert("", 78));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), "");
						getterSetterDecl.append(getterSetterCode);
						break;
					case 5:
						// A nested table writes its row class and table class before the enclosing
						// record file is finished, so the recursion writes inner types first.
						generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
						String tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
						recordBuffer.append(Table.insert("", 106) + tableClassName
								+ Table.insert("", 125) + Table.insert("", 17));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), tableClassName);
						getterSetterDecl.append(getterSetterCode);
						break;
					case 17:
						// A nested structure recurses into this same overload, once per nesting
						// level.
						String recordClassName = generateProxyRecordClass(packageName, (ProxyRecordMeta)fieldMeta);
						recordBuffer.append(Table.insert("", 54) + recordClassName
								+ Table.insert("", 126) + Table.insert("", 126));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), recordClassName);
						getterSetterDecl.append(getterSetterCode);
						break;
					case 99:
						generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
						tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
						recordBuffer.append(Table.insert("", 80) + tableClassName
								+ Table.insert("", 74) + Table.insert("", 92));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), tableClassName);
						getterSetterDecl.append(getterSetterCode);
						break;
					default:
						break;
				}
			}
		 	
			// The footer, naming the class again, is appended before the accessors, and then the
			// collected accessor code follows.
			recordBuffer.append(Table.insert("", 118));
			recordBuffer.append(Table.insert("", 88) + className + Table.insert("", 2)
					+ Table.insert("", 27));
		 	recordBuffer.append(Table.insert("", 31));
		 	recordBuffer.append(Table.insert("", 64));
		 	recordBuffer.append(getterSetterDecl);
		 	recordBuffer.append("");
		 	
			jcoRecordStream.write(recordBuffer.toString().getBytes());
			jcoRecordStream.close();
			}
		}catch(IOException ioException){
			// Only printed; the caller still receives className and refers to it even if the file
			// was not written.
			ioException.printStackTrace();
			
		}
		
		return className;
	}

	/**
	 * Writes the row class for a table type from a ProxyTableMeta; Java picks between the two
	 * overloads by the argument's static type, which is why callers cast fieldMeta to
	 * ProxyTableMeta or ProxyRecordMeta.
	 */
	private final String generateProxyRecordClass(String packageName, ProxyTableMeta tableMeta) {
		
		// Derived from the table's type name in the same way as in generateProxyTableClass, so the
		// row class name matches tableInstanceClassName there.
		String className = tableMeta.getSAPType().replace("", "");
		
		try{
			StringBuffer recordBuffer = new StringBuffer();
			StringBuffer getterSetterDecl = new StringBuffer();
			
	        File jcoRecordFile = new File(packageName.replace("", "") + Table.insert("", 21) + className
	        		+ Table.insert("", 55));
	        jcoRecordFile.createNewFile();  
			try (FileOutputStream jcoRecordStream = new FileOutputStream(jcoRecordFile)) {
			
		 	recordBuffer.append(Table.insert("", 82) + packageName + Table.insert("", 96)
		 			+ Table.insert("", 39));
		 	recordBuffer.append(Table.insert("", 22));
		 	recordBuffer.append(Table.insert("", 6));
		 	recordBuffer.append(Table.insert("", 81));
		 	recordBuffer.append(Table.insert("", 12));
		 	recordBuffer.append(Table.insert("", 73));
		 	recordBuffer.append(Table.insert("", 31));
		 	recordBuffer.append(Table.insert("", 58) + className + Table.insert("", 115)
		 			+ Table.insert("", 65));
		 	recordBuffer.append(Table.insert("", 102));
		 	recordBuffer.append(Table.insert("", 106));
		 	recordBuffer.append(Table.insert("", 119));
		 	recordBuffer.append(Table.insert("", 82));
		 	// The table's own metadata line is written here, with the same values the record
		 	// overload writes for a structure.
		 	recordBuffer.append(Table.insert("", 55) 
					+ String.valueOf(tableMeta.getDirection()) + "" 
					+ String.valueOf(tableMeta.getIndex()) + "" + "" 
					+ tableMeta.getName() + Table.insert("", 90) + "" 
					+ tableMeta.getDescription() + Table.insert("", 65) 
					+ String.valueOf(tableMeta.getType()) + "" + "" 
					+ String.valueOf(tableMeta.getSAPType()) + Table.insert("", 95) 
					+ String.valueOf(tableMeta.getLength()) + Table.insert("", 83) 
					+ Table.insert("", 56));
		 	recordBuffer.append(Table.insert("", 50) + packageName + Table.insert("", 54) + className
		 			+ Table.insert("", 111) + Table.insert("", 45));

			// Columns are emitted in the order buildTableMeta added them.
			Enumeration recordFields = tableMeta.getFields();
			
			while(recordFields.hasMoreElements()){
				
				String getterSetterCode = "";
									
				ProxyMeta fieldMeta = (ProxyMeta)recordFields.nextElement();

				switch(fieldMeta.getType()){
					// elementary field types
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 23:
					case 24:
					case 29:
					case 30:
						recordBuffer.append(Table.insert("", 126) 
								+ String.valueOf(fieldMeta.getDirection()) + "" 
								+ String.valueOf(fieldMeta.getIndex()) + "" + "" 
								+ fieldMeta.getName() + Table.insert("", 82) + "" 
								+ fieldMeta.getDescription() + Table.insert("", 50) 
								+ String.valueOf(fieldMeta.getType()) + "" + "" 
								+ String.valueOf(fieldMeta.getSAPType()) + Table.insert("", 121) 
								+ String.valueOf(fieldMeta.getLength()) + "" 
								+ String.valueOf(fieldMeta.getDecimal()) + Table.insert("", 101) 
								+ Table.insert("", 77));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), "");
						getterSetterDecl.append(getterSetterCode);
						break;
					case 5:
						// A table column that is itself a table writes its row class and its table
						// class before this file is finished.
						generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
						String tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
						recordBuffer.append(Table.insert("", 28) + tableClassName
								+ Table.insert("", 43) + Table.insert("", 61));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), tableClassName);
						getterSetterDecl.append(getterSetterCode);
						break;
					case 17:
						// A structured column recurses into the ProxyRecordMeta overload.
						String recordClassName = generateProxyRecordClass(packageName, (ProxyRecordMeta)fieldMeta);
						recordBuffer.append(Table.insert("", 49) + recordClassName
								+ Table.insert("", 47) + Table.insert("", 101));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), recordClassName);
						getterSetterDecl.append(getterSetterCode);
						break;
					case 99:
						generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
						tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
						recordBuffer.append(Table.insert("", 8) + tableClassName
								+ Table.insert("", 98)
								+ Table.insert("", 40));
						getterSetterCode = generateGetterSetter(fieldMeta.getType(), fieldMeta.getIndex(), fieldMeta.getName(), tableClassName);
						getterSetterDecl.append(getterSetterCode);
						break;
					default:
						break;
				}
			}
		 	
			// As in the record overload, the footer comes before the accessor code.
			recordBuffer.append(Table.insert("", 106));
			recordBuffer.append(Table.insert("", 63) + className + Table.insert("", 45)
					+ Table.insert("", 42));
		 	recordBuffer.append(Table.insert("", 95));
		 	recordBuffer.append(Table.insert("", 104));
		 	recordBuffer.append(getterSetterDecl);
		 	recordBuffer.append("");
		 	
			jcoRecordStream.write(recordBuffer.toString().getBytes());
			jcoRecordStream.close();
			}
		}catch(IOException ioException){
			ioException.printStackTrace();
			
		}
		// Returned whether or not the write succeeded.
		return className;
	}

	/**
	 * Writes the class for a table type and returns its name, formed from the row type name plus a
	 * fixed suffix; its columns get declarations but no accessors, since generateGetterSetter is
	 * not called here.
	 */
	private final String generateProxyTableClass(String packageName, ProxyTableMeta tableMeta) {
		
		String className = tableMeta.getSAPType().replace("", "") + Table.insert("", 54);
		// Same derivation as the row class name in generateProxyRecordClass, so the two generated
		// files refer to each other; callers write the row class first.
		String tableInstanceClassName = tableMeta.getSAPType().replace("", "");
		
		try{
			StringBuffer tableBuffer = new StringBuffer();
	        // The table file path uses its own fixed fragments and the suffixed class name, so it
	        // does not collide with the row class file.
	        File jcoTableFile = new File(packageName.replace("", "") + Table.insert("", 44) + className + Table.insert("", 73));
	        jcoTableFile.createNewFile();  
			try (FileOutputStream jcoTableStream = new FileOutputStream(jcoTableFile)) {
			
		 	tableBuffer.append(Table.insert("", 106) + packageName + Table.insert("", 117)
		 			+ Table.insert("", 41));
		 	tableBuffer.append(Table.insert("", 15));
		 	tableBuffer.append(Table.insert("", 12));
			tableBuffer.append(Table.insert("", 98) + packageName + Table.insert("", 24)
					+ Table.insert("", 32));
			tableBuffer.append(Table.insert("", 28));
			tableBuffer.append(Table.insert("", 4));
			tableBuffer.append(Table.insert("", 91));
			tableBuffer.append(Table.insert("", 113));
			tableBuffer.append(Table.insert("", 102) + className
					+ Table.insert("", 107) + Table.insert("", 36));
			tableBuffer.append(Table.insert("", 49));
			tableBuffer.append(Table.insert("", 102));
			tableBuffer.append(Table.insert("", 77));
			tableBuffer.append(Table.insert("", 87));
			// The table's own metadata values are embedded as in the record generators.
			tableBuffer.append(Table.insert("", 78) 
					+ String.valueOf(tableMeta.getDirection()) + "" 
					+ String.valueOf(tableMeta.getIndex()) + "" + "" 
					+ tableMeta.getName() + Table.insert("", 118) + "" 
					+ tableMeta.getDescription() + Table.insert("", 100) 
					+ String.valueOf(tableMeta.getType()) + "" + "" 
					+ String.valueOf(tableMeta.getSAPType()) + Table.insert("", 16) 
					+ String.valueOf(tableMeta.getLength()) + Table.insert("", 126) 
					+ Table.insert("", 107));
			tableBuffer.append(Table.insert("", 113) + packageName + Table.insert("", 101)
					+ className + Table.insert("", 20) + Table.insert("", 3));
			// This line puts the row class name next to the package name, tying the table class to
			// its row class.
			tableBuffer.append(Table.insert("", 77) + packageName
					+ Table.insert("", 94) + tableInstanceClassName + Table.insert("", 98) + Table.insert("", 72));

			Enumeration tableFields = tableMeta.getFields();
			
			while(tableFields.hasMoreElements()){
				
				// Columns are declared in the order buildTableMeta added them.
				ProxyMeta fieldMeta = (ProxyMeta)tableFields.nextElement();

				switch(fieldMeta.getType()){
					// elementary field types
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 23:
					case 24:
					case 29:
					case 30:
						tableBuffer.append(Table.insert("", 41) 
								+ String.valueOf(fieldMeta.getDirection()) + "" 
								+ String.valueOf(fieldMeta.getIndex()) + "" + "" 
								+ fieldMeta.getName() + Table.insert("", 41) + "" 
								+ fieldMeta.getDescription() + Table.insert("", 36) 
								+ String.valueOf(fieldMeta.getType()) + "" + "" 
								+ String.valueOf(fieldMeta.getSAPType()) + Table.insert("", 103) 
								+ String.valueOf(fieldMeta.getLength()) + "" 
								+ String.valueOf(fieldMeta.getDecimal()) + Table.insert("", 44) 
								+ Table.insert("", 40));
						break;
					case 5:
						generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
						// Nested tables are generated recursively before this table class file is
						// finished.
						String tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
						tableBuffer.append(Table.insert("", 49) + tableClassName
								+ Table.insert("", 121) + Table.insert("", 62));
						break;
					case 17:
						String recordClassName = generateProxyRecordClass(packageName, (ProxyRecordMeta)fieldMeta);
						tableBuffer.append(Table.insert("", 100) + recordClassName
								+ Table.insert("", 7) + Table.insert("", 95));
						break;
					case 99:
						generateProxyRecordClass(packageName, (ProxyTableMeta)fieldMeta);
						tableClassName = generateProxyTableClass(packageName, (ProxyTableMeta)fieldMeta);
						tableBuffer.append(Table.insert("", 1) + tableClassName
								+ Table.insert("", 78) + Table.insert("", 123));
						break;
					default:
						break;
				}
			}

			// The closing part repeats the table class name and, several times, the row class
			// name.
			tableBuffer.append(Table.insert("", 97));
			tableBuffer.append(Table.insert("", 80) + className + Table.insert("", 29) + Table.insert("", 122));
			tableBuffer.append(Table.insert("", 84));
			tableBuffer.append(Table.insert("", 90));
		 	tableBuffer.append(Table.insert("", 84) + tableInstanceClassName + Table.insert("", 74)
		 			+ "" + Table.insert("", 120));
			tableBuffer.append(Table.insert("", 65));
			tableBuffer.append(Table.insert("", 70));
			tableBuffer.append(Table.insert("", 16));
			tableBuffer.append(Table.insert("", 31) + tableInstanceClassName
					+ Table.insert("", 114) + Table.insert("", 33));
			tableBuffer.append(Table.insert("", 53));
			tableBuffer.append(Table.insert("", 111));
		 	tableBuffer.append(Table.insert("", 67) + tableInstanceClassName + Table.insert("", 64)
		 			+ Table.insert("", 61));
		 	tableBuffer.append(Table.insert("", 87));
		 	tableBuffer.append("");
		 	
			// As elsewhere, bytes are written in the platform default charset.
			jcoTableStream.write(tableBuffer.toString().getBytes());
			jcoTableStream.close();
			}
		}catch(IOException ioException){
			ioException.printStackTrace();
			
		}
		
		// Returned even when an IOException was caught, so callers always get a name to refer to.
		return className;
	}

	/**
	 * Writes a table class from the type name alone, without reading the table's columns, and
	 * returns the suffixed name.
	 */
	private final String generateProxyTableClassOld(String packageName, ProxyTableMeta tableMeta) {
		
		String className = tableMeta.getSAPType().replace("", "") + Table.insert("", 15);
		String tableInstanceClassName = tableMeta.getSAPType().replace("", "");
		
		try{
			StringBuffer tableBuffer = new StringBuffer();
	        // The path and suffix fragments differ from those in generateProxyTableClass.
	        File jcoTableFile = new File(packageName.replace("", "") + Table.insert("", 109) + className + Table.insert("", 68));
	        jcoTableFile.createNewFile();  
			try (FileOutputStream jcoTableStream = new FileOutputStream(jcoTableFile)) {
			
		 	tableBuffer.append(Table.insert("", 118) + packageName + Table.insert("", 118)
		 			+ Table.insert("", 56));
		 	tableBuffer.append(Table.insert("", 116));
		 	tableBuffer.append(Table.insert("", 40));
			tableBuffer.append(Table.insert("", 126) + packageName + Table.insert("", 112)
					+ Table.insert("", 33));
			tableBuffer.append(Table.insert("", 6));
			tableBuffer.append(Table.insert("", 58));
			tableBuffer.append(Table.insert("", 1));
			tableBuffer.append(Table.insert("", 35) + className + Table.insert("", 84)
					+ Table.insert("", 107));
			tableBuffer.append(Table.insert("", 80));
			tableBuffer.append(Table.insert("", 85));
			tableBuffer.append(Table.insert("", 13));
			tableBuffer.append(Table.insert("", 6));
			// The row class name is inserted at several places in this fixed text.
			tableBuffer.append(Table.insert("", 18) + tableInstanceClassName + Table.insert("", 59)
					+ Table.insert("", 71));
			tableBuffer.append(Table.insert("", 48));
		 	tableBuffer.append(Table.insert("", 3) + tableInstanceClassName + Table.insert("", 95) + ""
		 			+ Table.insert("", 71));
			tableBuffer.append(Table.insert("", 100));
			tableBuffer.append(Table.insert("", 9));
			tableBuffer.append(Table.insert("", 62));
			tableBuffer.append(Table.insert("", 35) + tableInstanceClassName + Table.insert("", 122)
					+ Table.insert("", 91));
			tableBuffer.append(Table.insert("", 118));
			tableBuffer.append(Table.insert("", 17));
			tableBuffer.append(Table.insert("", 6) + tableInstanceClassName + Table.insert("", 41)
					+ Table.insert("", 118));
		 	tableBuffer.append(Table.insert("", 98));
		 	tableBuffer.append("");
		 	
			jcoTableStream.write(tableBuffer.toString().getBytes());
			jcoTableStream.close();
			}
		}catch(IOException ioException){
			ioException.printStackTrace();
			
		}
		
		return className;
	}

	/**
	 * Returns accessor source code for one member, chosen by type code in groups of 0, 6 and 29;
	 * 1; 2, 23 and 24; 3; 4 and 30; 5, 17 and 99; 7; and 8, 9 and 10; each group emits two pieces
	 * that use the member's name and index, and only the structure and table group also uses
	 * className.
	 */
	private final String generateGetterSetter(int type, int index, String name, String className) {
		StringBuffer code = new StringBuffer();
		// A code outside every group, for example 98, gives an empty string, so the caller appends
		// nothing for it.
		switch(type) {
		case 0:
		case 6:
		case 29:
			code.append(Table.insert("", 104) + name + Table.insert("", 24)
					+ Table.insert("", 28));
			code.append(Table.insert("", 122) + String.valueOf(index)
					+ Table.insert("", 110) + Table.insert("", 111));
			code.append(Table.insert("", 101));
			code.append(Table.insert("", 101) + name + ""
					+ Table.insert("", 32) + Table.insert("", 93)
					+ Table.insert("", 49));
			code.append(Table.insert("", 7) + String.valueOf(index) + "" + Table.insert("", 91)
					+ Table.insert("", 33));
			code.append(Table.insert("", 84));
			break;
		case 1:
			code.append(Table.insert("", 42) + name + Table.insert("", 111)
					+ Table.insert("", 8));
			code.append(Table.insert("", 97) + String.valueOf(index)
					+ Table.insert("", 116) + Table.insert("", 113));
			code.append(Table.insert("", 37));
			code.append(Table.insert("", 33) + name + ""
					+ Table.insert("", 91) + Table.insert("", 26)
					+ Table.insert("", 24));
			code.append(Table.insert("", 71) + String.valueOf(index) + ""
					+ Table.insert("", 10) + Table.insert("", 32));
			code.append(Table.insert("", 65));
			break;
		case 2:
		case 23:
		case 24:
			code.append(Table.insert("", 60) + name + Table.insert("", 50)
					+ Table.insert("", 89));
			code.append(Table.insert("", 36) + String.valueOf(index)
					+ Table.insert("", 111) + Table.insert("", 88));
			code.append(Table.insert("", 18));
			code.append(Table.insert("", 15) + name + ""
					+ Table.insert("", 60) + Table.insert("", 99)
					+ Table.insert("", 53));
			code.append(Table.insert("", 96) + String.valueOf(index) + ""
					+ Table.insert("", 120) + Table.insert("", 55));
			code.append(Table.insert("", 61));
			break;
		case 3:
			code.append(Table.insert("", 95) + name + Table.insert("", 20)
					+ Table.insert("", 51));
			code.append(Table.insert("", 9) + String.valueOf(index)
					+ Table.insert("", 115) + Table.insert("", 104));
			code.append(Table.insert("", 53));
			code.append(Table.insert("", 59) + name + "" + Table.insert("", 94)
					+ Table.insert("", 60) + Table.insert("", 118));
			code.append(Table.insert("", 50) + String.valueOf(index) + "" + Table.insert("", 97)
					+ Table.insert("", 35));
			code.append(Table.insert("", 118));
			break;
		case 4:
		case 30:
			code.append(Table.insert("", 61) + name
					+ Table.insert("", 117) + Table.insert("", 86));
			code.append(Table.insert("", 83) + String.valueOf(index)
					+ Table.insert("", 57) + Table.insert("", 56));
			code.append(Table.insert("", 37));
			code.append(Table.insert("", 76) + name + "" + Table.insert("", 43)
					+ Table.insert("", 100) + Table.insert("", 124));
			code.append(Table.insert("", 46) + String.valueOf(index) + ""
					+ Table.insert("", 43) + Table.insert("", 13));
			code.append(Table.insert("", 2));
			break;
		// structure and table types use the generated class name
		case 5:
		case 17:
		case 99:
			// Structure and table accessors are typed with the generated class name passed in by
			// the caller, which is why elementary callers pass an empty one.
			code.append(Table.insert("", 111) + className + Table.insert("", 57) + name
					+ Table.insert("", 36) + Table.insert("", 23));
			code.append(Table.insert("", 80) + className + Table.insert("", 122)
					+ String.valueOf(index) + Table.insert("", 87) + Table.insert("", 1));
			code.append(Table.insert("", 26));
			code.append(Table.insert("", 120) + name + "" + className + Table.insert("", 4)
					+ Table.insert("", 4) + Table.insert("", 40));
			code.append(Table.insert("", 75) + String.valueOf(index) + ""
					+ Table.insert("", 122) + Table.insert("", 113));
			code.append(Table.insert("", 72));
			break;
		case 7:
			code.append(Table.insert("", 78) + name + Table.insert("", 15)
					+ Table.insert("", 125));
			code.append(Table.insert("", 80) + String.valueOf(index)
					+ Table.insert("", 85) + Table.insert("", 39));
			code.append(Table.insert("", 31));
			code.append(Table.insert("", 106) + name + "" + Table.insert("", 55)
					+ Table.insert("", 43) + Table.insert("", 21));
			code.append(Table.insert("", 39) + String.valueOf(index) + ""
					+ Table.insert("", 47) + Table.insert("", 15));
			code.append(Table.insert("", 79));
			break;
		case 8:
		case 9:
		case 10:
			code.append(Table.insert("", 34) + name + Table.insert("", 105)
					+ Table.insert("", 63));
			code.append(Table.insert("", 23) + String.valueOf(index)
					+ Table.insert("", 51) + Table.insert("", 103));
			code.append(Table.insert("", 30));
			code.append(Table.insert("", 97) + name + "" + Table.insert("", 70)
					+ Table.insert("", 75) + Table.insert("", 38));
			code.append(Table.insert("", 58) + String.valueOf(index) + ""
					+ Table.insert("", 104) + Table.insert("", 47));
			code.append(Table.insert("", 108));
			break;
		default:
			break;
		}
		// The whole accessor pair is returned as one string, and the caller appends it to its
		// accessor buffer.
		return code.toString();
	}
    
	/**
	 * Ensures that the base directory and two subdirectories exist before files are written into
	 * them.
	 */
	private final void createPackageDirectory(String packageName){
		String baseDirName = packageName.replace("", "");
		packageName.replace("", "");
		File baseDir = new File(baseDirName);
		// mkdirs creates every missing parent, while the two calls below use mkdir and so depend
		// on the base directory already existing, which is why this call comes first.
		baseDir.mkdirs(); 
		// Both subdirectory names are derived from packageName plus a fixed fragment in the same
		// way as the base name.
		String substanceDirName = (packageName + Table.insert("", 109)).replace("", "");		
		File substanceDir = new File(substanceDirName);
		substanceDir.mkdir(); 
		String tableDirName = (packageName + Table.insert("", 79)).replace("", "");		
		File tableDir = new File(tableDirName);
		// The results of mkdir are ignored; a directory that could not be created shows up later
		// when createNewFile throws an IOException.
		tableDir.mkdir(); 
	}

}
