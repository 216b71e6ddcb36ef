/*
 * Connects generated proxy objects to SAP JCo function calls. A ProxyFunction's descriptor lists
 * field metadata, and each field with a value is written into the import, export, changing or
 * table parameter list chosen by its direction. Proxy records and tables are turned into JCo
 * structures and tables along the way. After the function runs on the destination, export and
 * table parameters are read back into newly instantiated proxy record and table classes, recursing
 * through nested structures and tables. execute only stores the results on the proxy, while
 * executeFunction also logs progress to standard output and returns the XML that XMLConvertor
 * builds from the filled proxy.
 */
package com.cynodex.proxygen.util;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.cynodex.jco.Table;
import com.cynodex.proxygen.meta.ProxyFunctionDescriptor;
import com.cynodex.proxygen.meta.ProxyMeta;
import com.cynodex.proxygen.meta.ProxyRecordMeta;
import com.cynodex.proxygen.meta.ProxyTableMeta;
import com.cynodex.proxygen.proxy.ProxyFunction;
import com.cynodex.proxygen.proxy.ProxyRecord;
import com.cynodex.proxygen.proxy.ProxyTable;

import java.util.Enumeration;
import java.util.List;

/**
 * Holds no state but the class loader, and every call reads its metadata fresh from the proxy's
 * descriptor, so one instance can serve repeated calls.
 */
public class JCoConvertor {
	
	/**
	 * Loader used to find generated proxy record and table classes by name; when null,
	 * Class.forName resolves them through the loader that defined this class.
	 */
	private ClassLoader classLoader = null;
	
	/**
	 * A null loader is accepted and selects Class.forName for every proxy class lookup.
	 */
	public JCoConvertor(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/**
	 * Fills the JCo function from the proxy, runs it, then copies results into the proxy and
	 * returns their XML form. Parameters must be set before execute and read after it, which is
	 * why the three phases run in this order. Class loading problems during result conversion
	 * surface as RuntimeException, not as the declared exception.
	 */
	public String executeFunction(ProxyFunction input, JCoDestination jCoDestination)
	throws com.cynodex.proxygen.exception.JCoException
	 {
		
		// The initial value is always replaced, because any failure before getResultXML leaves the
		// method by an exception.
		String resultXML = "";
			
		try {
			
			JCoRepository repository = jCoDestination.getRepository();
			ProxyFunctionDescriptor pfd = input.getFunctionDescriptor();
			
			// Fetches a fresh function template from the repository, so parameter lists start with
			// their defaults and any field skipped below keeps them.
			JCoFunction jcoFunction = repository.getFunction(input.getFunction());
			
			// The descriptor's field order decides the order parameters are set, and each field's
			// index selects its value slot on the proxy.
			Enumeration fields = pfd.getFields();
			
			// Trace output: a Table.insert string followed by the function name is printed to
			// standard output.
			System.out.println(Table.insert( "", 115 ) + pfd.getFunctionName());
			
			while(fields.hasMoreElements()) {
				
				ProxyMeta pm = (ProxyMeta)fields.nextElement();
				
				// direction: 0 import, 1 export, 2 changing, 3 table parameter
				switch(pm.getDirection()) {
					
					// Directions outside 0 to 3 match no case and are skipped silently.
					case 0:
						System.out.println(Table.insert( "", 126 ) + pm.getName());
						setJCoValue(repository, jcoFunction.getImportParameterList(), pm, input.getValue(pm.getIndex()));
						break;
						
					case 1:
						System.out.println(Table.insert( "", 31 ) + pm.getName());
						setJCoValue(repository, jcoFunction.getExportParameterList(), pm, input.getValue(pm.getIndex()));
						break;
						
					case 2:
						System.out.println(Table.insert( "", 6 ) + pm.getName());
						setJCoValue(repository, jcoFunction.getChangingParameterList(), pm, input.getValue(pm.getIndex()));
						break;
						
					case 3:
						System.out.println(Table.insert( "", 82 ) + pm.getName());
						setJCoValue(repository, jcoFunction.getTableParameterList(), pm, input.getValue(pm.getIndex()));
						break;
				}
			}

			System.out.println(Table.insert( "", 110 ) + pfd.getFunctionName());
			
			// Runs the remote call; failures in the JCo layer arrive as JCoException and are
			// wrapped below.
			jcoFunction.execute(jCoDestination);
			
			System.out.println(Table.insert( "", 35 ) + pfd.getFunctionName());
			
			// Results are written into the input proxy in place before rendering, so the caller's
			// ProxyFunction also carries the outputs afterwards.
			resultXML = getResultXML(input, jcoFunction);
			
		} catch (JCoException ex) {
			// Wraps the library exception in the project's exception of the same simple name,
			// fully qualified here to avoid a clash with the import.
			throw new com.cynodex.proxygen.exception.JCoException(ex);
		}
		
		return resultXML;
	}

	/**
	 * Same parameter filling and execution as executeFunction, but without trace output or XML.
	 * Results are copied into the proxy itself, which is the only way the caller receives them.
	 */
	public void execute(ProxyFunction input, JCoDestination jCoDestination)
	throws com.cynodex.proxygen.exception.JCoException
	 {
		
		try {
			
			JCoRepository repository = jCoDestination.getRepository();
			ProxyFunctionDescriptor pfd = input.getFunctionDescriptor();
			
			JCoFunction jcoFunction = repository.getFunction(input.getFunction());
			
			Enumeration fields = pfd.getFields();
			
			while(fields.hasMoreElements()) {
				
				ProxyMeta pm = (ProxyMeta)fields.nextElement();
				
				switch(pm.getDirection()) {
					
					case 0:
						setJCoValue(repository, jcoFunction.getImportParameterList(), pm, input.getValue(pm.getIndex()));
						break;
						
					case 1:
						setJCoValue(repository, jcoFunction.getExportParameterList(), pm, input.getValue(pm.getIndex()));
						break;
						
					case 2:
						setJCoValue(repository, jcoFunction.getChangingParameterList(), pm, input.getValue(pm.getIndex()));
						break;
						
					case 3:
						setJCoValue(repository, jcoFunction.getTableParameterList(), pm, input.getValue(pm.getIndex()));
						break;
				}
			}
			
			jcoFunction.execute(jCoDestination);
			
			 // Second pass over the descriptor, done after execute because result values exist
			 // only once the call returns. Only directions 1 and 3 are read back, so the proxy's
			 // changing values stay as they were sent.
			 Enumeration resultFields = input.getFunctionDescriptor().getFields();
			 while(resultFields.hasMoreElements()){
	                
	                ProxyMeta meta = (ProxyMeta)resultFields.nextElement();
	                switch(meta.getDirection()){
	                    case 1:{
	                        setProxyValue(input, meta, jcoFunction.getExportParameterList().getValue(meta.getName()));
	                        break;
	                    }
	                    case 3:{
	                        setProxyValue(input, meta, jcoFunction.getTableParameterList().getValue(meta.getName()));
	                        break;
	                    }
	                }
	            }
						
		} 
		catch (JCoException ex) {
			throw new com.cynodex.proxygen.exception.JCoException(ex);
		}
		
	}
	
	/**
	 * Copies export and table results into the proxy the same way execute does, adding trace
	 * lines, then serializes the now-filled proxy through XMLConvertor.getXML.
	 */
	private final String getResultXML(ProxyFunction input, JCoFunction jcoFunction) {

		Enumeration fields = input.getFunctionDescriptor().getFields();

		while (fields.hasMoreElements()) {

			ProxyMeta pm = (ProxyMeta) fields.nextElement();

			switch (pm.getDirection()) {

				case 1:
					System.out.println(Table.insert("", 124) + pm.getName());
					setProxyValue(input, pm, jcoFunction.getExportParameterList().getValue(pm.getName()));
					break;
					
				case 3:
					System.out.println(Table.insert("", 79) + pm.getName());
					setProxyValue(input, pm, jcoFunction.getTableParameterList().getValue(pm.getName()));
					break;
			}
		}

		return XMLConvertor.getXML(input);
	}
	
	/**
	 * Converts one JCo result value into its proxy form and stores it at the field's index. A null
	 * result returns early, leaving whatever the proxy already held in that slot. Types matching
	 * no case are dropped. Load or instantiation failures become RuntimeException, while metadata
	 * of the wrong subclass fails with an uncaught ClassCastException.
	 */
	private final void setProxyValue(ProxyFunction pf, ProxyMeta pm, Object resultValue) {
		
		if (resultValue == null) {
			return;
		}
		
		try {
		
			// type: 1 date, 3 time, 17 structure, 99 table
			switch (pm.getType()) {
				
				// These types are stored exactly as JCo returned them, with no conversion.
				case 0:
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
					
					pf.setValue(pm.getIndex(), resultValue);
					
					break;
					
				case 1:
					
					// The JCo value must be a java.util.Date; its millisecond timestamp is carried
					// over unchanged into the java.sql.Date.
					pf.setValue(pm.getIndex(), new java.sql.Date(((java.util.Date)resultValue).getTime()));
					
					break;
					
				case 17:
					
					System.out.println(Table.insert("", 121) + pm.getSAPType());
					
					// Structure metadata must be a ProxyRecordMeta, which carries the generated
					// record class name and the structure's own field list.
					ProxyRecordMeta prm = (ProxyRecordMeta)pm;
					
					ProxyRecord proxyRec = null;
					
					// A new record is created through its public no-argument constructor on each
					// call, so results never reuse an object the proxy held before.
					if(classLoader != null){
						proxyRec = (ProxyRecord)classLoader.loadClass(prm.getProxyClass()).newInstance();
					}
					else{
						proxyRec = (ProxyRecord)Class.forName(prm.getProxyClass()).newInstance();
					}
					
					Enumeration recordFields = prm.getFields();
					
					JCoStructure struc = (JCoStructure)resultValue;
					
					while (recordFields.hasMoreElements()) {
						
						// Per field: nulls are skipped so the record keeps its default; type 1
						// becomes java.sql.Date and type 3 becomes java.sql.Time from the same
						// milliseconds; nested structures and tables recurse through
						// extractDeepStructure; all other values are copied as returned.
						ProxyMeta recordFieldMeta = (ProxyMeta)recordFields.nextElement();
						
						Object value = struc.getValue(recordFieldMeta.getName());
						
						if(value == null)
							continue;
						
						if(recordFieldMeta.getType() == 1){
							proxyRec.setValue(recordFieldMeta.getIndex(), new java.sql.Date(((java.util.Date)value).getTime()));
						}
						else if(recordFieldMeta.getType() == 3){
							proxyRec.setValue(recordFieldMeta.getIndex(), new java.sql.Time(((java.util.Date)value).getTime()));
						}
						else if(recordFieldMeta.getType() == 2){
							proxyRec.setValue(recordFieldMeta.getIndex(), value);
						}
						else if(recordFieldMeta.getType() == 17){
							ProxyRecord internalRecord = extractDeepStructure(recordFieldMeta, (JCoStructure)value);
							proxyRec.setValue(recordFieldMeta.getIndex(), internalRecord);
						}
						else if(recordFieldMeta.getType() == 99){
							ProxyTable internalTable = extractDeepStructure(recordFieldMeta, (JCoTable)value);
							proxyRec.setValue(recordFieldMeta.getIndex(), internalTable);
						}
						else{
							proxyRec.setValue(recordFieldMeta.getIndex(), value);
						}
					}
					
					// The record is stored under the structure field's index only after all its
					// fields are filled.
					pf.setValue(prm.getIndex(), proxyRec);
					
					break;
					
				// Both type codes are handled as tables, and the metadata must then be a
				// ProxyTableMeta naming both the table class and its row record class.
				case 5:
				case 99:
					
					System.out.println(Table.insert("", 75) + pm.getSAPType());
		
					ProxyTableMeta ptm = (ProxyTableMeta)pm;
					
					ProxyTable pt = null;
					
					if(classLoader != null){
						pt = (ProxyTable)classLoader.loadClass(ptm.getProxyClass()).newInstance();
					}
					else{
						pt = (ProxyTable)Class.forName(ptm.getProxyClass()).newInstance();
					}
					
					// The loop relies on the JCo row cursor: getValue reads the current row and
					// nextRow advances it, so rows are copied in cursor order. With zero rows, an
					// empty proxy table is still stored.
					JCoTable currTab = (JCoTable)resultValue;
					
					for(int i = 0; i < currTab.getNumRows(); i++){
						
						ProxyRecord pr = null;
						
						// A new record instance is created for each row, so rows never share
						// state.
						if(classLoader != null){
							pr = (ProxyRecord) classLoader.loadClass(ptm.getProxyRecClass()).newInstance();
						}
						else{
							pr = (ProxyRecord) Class.forName(ptm.getProxyRecClass()).newInstance();
						}
	
						
						Enumeration rowFields = ptm.getFields();
						
						while (rowFields.hasMoreElements()) {
							
							ProxyMeta rowFieldMeta = (ProxyMeta)rowFields.nextElement();
							
							Object obj = currTab.getValue(rowFieldMeta.getName());
							
							if(obj == null)
								continue;
							
							if(rowFieldMeta.getType() == 1){
								pr.setValue(rowFieldMeta.getIndex(), new java.sql.Date(((java.util.Date)obj).getTime()));
							}
							else if(rowFieldMeta.getType() == 3){
								pr.setValue(rowFieldMeta.getIndex(), new java.sql.Time(((java.util.Date)obj).getTime()));
							}
							else if(rowFieldMeta.getType() == 2){
								pr.setValue(rowFieldMeta.getIndex(), obj);
							}
							else if(rowFieldMeta.getType() == 17){
								ProxyRecord internalRecord = extractDeepStructure(rowFieldMeta, (JCoStructure)obj);
								pr.setValue(rowFieldMeta.getIndex(), internalRecord);
							}
							else if(rowFieldMeta.getType() == 99){
								ProxyTable internalTable = extractDeepStructure(rowFieldMeta, (JCoTable)obj);
								pr.setValue(rowFieldMeta.getIndex(), internalTable);
							}
							else{
								pr.setValue(rowFieldMeta.getIndex(), obj);
							}
						}
						
						// Each JCo row adds exactly one record, even when every one of its fields
						// was null.
						pt.addRecord(pr);
						
						currTab.nextRow();
					}
					
					pf.setValue(ptm.getIndex(), pt);
					
					break;
			}
			
		}
		catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		catch (InstantiationException e) {
			throw new RuntimeException(e);
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Builds a proxy table from a nested JCo table, using the same per-row rules as the table
	 * branch of setProxyValue. Java picks this overload or the structure one from the static type
	 * of the second argument, which is why callers cast the value first. Exceptions inside the try
	 * are wrapped in RuntimeException, but the metadata cast above it propagates directly.
	 */
	private final ProxyTable extractDeepStructure(ProxyMeta pm, JCoTable jcoTable){
		
		ProxyTableMeta ptm = (ProxyTableMeta)pm;
		
		ProxyTable pt = null;
		
		try {
			if(classLoader != null){
				pt = (ProxyTable)classLoader.loadClass(ptm.getProxyClass()).newInstance();
			}
			else{
				pt = (ProxyTable)Class.forName(ptm.getProxyClass()).newInstance();
			}
		
			JCoTable currTab = jcoTable;
			
			for(int i = 0; i < currTab.getNumRows(); i++){
				
				ProxyRecord pr = null;
				
				if(classLoader != null){
					pr = (ProxyRecord) classLoader.loadClass(ptm.getProxyRecClass()).newInstance();
				}
				else{
					pr = (ProxyRecord) Class.forName(ptm.getProxyRecClass()).newInstance();
				}
	
				
				// Field metadata is re-read for every row because an Enumeration can only be
				// walked once.
				Enumeration rowFields = ptm.getFields();
				
				while (rowFields.hasMoreElements()) {
					
					ProxyMeta rowFieldMeta = (ProxyMeta)rowFields.nextElement();
					
					Object obj = currTab.getValue(rowFieldMeta.getName());
					
					if(obj == null)
						continue;
					
					if(rowFieldMeta.getType() == 1){
						pr.setValue(rowFieldMeta.getIndex(), new java.sql.Date(((java.util.Date)obj).getTime()));
					}
					else if(rowFieldMeta.getType() == 3){
						pr.setValue(rowFieldMeta.getIndex(), new java.sql.Time(((java.util.Date)obj).getTime()));
					}
					else if(rowFieldMeta.getType() == 2){
						pr.setValue(rowFieldMeta.getIndex(), obj);
					}
					else if(rowFieldMeta.getType() == 17){
						ProxyRecord internalRecord = extractDeepStructure(rowFieldMeta, (JCoStructure)obj);
						pr.setValue(rowFieldMeta.getIndex(), internalRecord);
					}
					else if(rowFieldMeta.getType() == 99){
						// Recursion handles any depth of nesting, and each level loads its own
						// classes from the nested metadata.
						ProxyTable internalTable = extractDeepStructure(rowFieldMeta, (JCoTable)obj);
						pr.setValue(rowFieldMeta.getIndex(), internalTable);
					}
					else{
						pr.setValue(rowFieldMeta.getIndex(), obj);
					}
				}
				
				pt.addRecord(pr);
				
				currTab.nextRow();
				
				
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return pt;
	}
	
	/**
	 * Builds one proxy record from a nested JCo structure, reading each field by name. The field
	 * rules match the structure branch of setProxyValue, and a null field leaves the record's slot
	 * untouched.
	 */
	private final ProxyRecord extractDeepStructure(ProxyMeta pm, JCoStructure jcostruc){
		
		ProxyRecordMeta prm = (ProxyRecordMeta)pm;
		
		ProxyRecord proxyRec = null;
		
		try {
			if(classLoader != null){
				proxyRec = (ProxyRecord)classLoader.loadClass(prm.getProxyClass()).newInstance();
			}
			else{
				proxyRec = (ProxyRecord)Class.forName(prm.getProxyClass()).newInstance();
			}
		
			
			Enumeration recordFields = prm.getFields();
			
			while (recordFields.hasMoreElements()) {
				
				ProxyMeta recordFieldMeta = (ProxyMeta)recordFields.nextElement();
				
				Object value = jcostruc.getValue(recordFieldMeta.getName());
				
				if(value == null)
					continue;
				
				if(recordFieldMeta.getType() == 1){
					proxyRec.setValue(recordFieldMeta.getIndex(), new java.sql.Date(((java.util.Date)value).getTime()));
				}
				else if(recordFieldMeta.getType() == 3){
					proxyRec.setValue(recordFieldMeta.getIndex(), new java.sql.Time(((java.util.Date)value).getTime()));
				}
				else if(recordFieldMeta.getType() == 2){
					proxyRec.setValue(recordFieldMeta.getIndex(), value);
				}
				else if(recordFieldMeta.getType() == 17){
					ProxyRecord internalRecord = extractDeepStructure(recordFieldMeta, (JCoStructure)value);
					proxyRec.setValue(recordFieldMeta.getIndex(), internalRecord);
				}
				else if(recordFieldMeta.getType() == 99){
					ProxyTable internalTable = extractDeepStructure(recordFieldMeta, (JCoTable)value);
					proxyRec.setValue(recordFieldMeta.getIndex(), internalTable);
				}
				else{
					proxyRec.setValue(recordFieldMeta.getIndex(), value);
				}
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return proxyRec;
	}

	/**
	 * Writes one proxy value into the given parameter list under the field's name. For records and
	 * tables it first builds a JCo structure or table from the repository definition. A null proxy
	 * value returns early, so the parameter keeps its template default. Types matching no case are
	 * skipped, and JCo errors reach the caller unchanged.
	 */
	private final void setJCoValue(JCoRepository repository, JCoParameterList jCoParameterList, ProxyMeta pm, Object proxyValue) throws JCoException{
		
		if (proxyValue == null) {
			return;
		}
		
		try {
		
			switch (pm.getType()) {
			
				// Simple values, including type 1 here, go to JCo exactly as the proxy holds them,
				// leaving any conversion to JCo.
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
					
					jCoParameterList.setValue(pm.getName(), proxyValue);
					
					break;
					
				case 17:
					
					System.out.println(Table.insert("", 2) + pm.getSAPType());
				
					ProxyRecord proxyRecord = (ProxyRecord)proxyValue;
					
					ProxyRecordMeta prm = (ProxyRecordMeta)pm;
					
					// The structure is built from the repository definition named by the SAP type,
					// so the metadata field names must match that definition's fields.
					Enumeration recordFields = prm.getFields();
					
					//the structure
					JCoStructure jCoStructure = JCo.createStructure(repository.getStructureDefinition(prm.getSAPType()));
					
					while (recordFields.hasMoreElements()) {
						
						ProxyMeta metaData = (ProxyMeta)recordFields.nextElement();
						// Record values are read by each field's index and written by its name;
						// null fields are skipped and keep the new structure's defaults.
						Object value = proxyRecord.getValue(metaData.getIndex());
						
						if(value == null)
							continue;
						
						switch (metaData.getType()) {
							case 1:{
								// Type 1 values must be java.sql.Date; any other class makes this
								// cast throw ClassCastException, which nothing here catches.
								java.sql.Date date = (java.sql.Date)value;
								String year = String.valueOf(date.getYear());
								String month = String.valueOf(date.getMonth());
								String day = String.valueOf(date.getDay());
								
								String stringDate = year + ((month.length() == 1) ? ("" + month) : month) +
								((day.length() == 1) ? ("" + day) : day);
								
								jCoStructure.setValue(metaData.getName(), value);
								break;
							}
							// Types 2, 7, 8, 9 and 10 are sent as their toString() text, so JCo
							// has to parse the string into the field's format.
							case 2:
								jCoStructure.setValue(metaData.getName(), value.toString());
								break;
							case 3:{
								// time as HHmmss
								java.sql.Time time = (java.sql.Time)value;
								// Each part is padded to two digits: for 9:05:30 the parts become
								// "09", "05" and "30", and the field receives "090530".
								String hour = String.valueOf(time.getHours());
								String minute = String.valueOf(time.getMinutes());
								String second = String.valueOf(time.getSeconds());
								
								String stringDate = ((hour.length() == 1) ? ("0" + hour) : hour) +
								((minute.length() == 1) ? ("0" + minute) : minute) +
								((second.length() == 1) ? ("0" + second) : second);
								
								jCoStructure.setValue(metaData.getName(), stringDate);
								break;
							}
							case 7:
								jCoStructure.setValue(metaData.getName(), value.toString());
								break;
							case 8:
							case 9:
							case 10:
								jCoStructure.setValue(metaData.getName(), value.toString());
								break;
							// Remaining types are passed to JCo as the object itself.
							default:
								jCoStructure.setValue(metaData.getName(), value);
						}
					}
					
					// The finished structure is set on the parameter named by the structure field.
					jCoParameterList.setValue(prm.getName(), jCoStructure);
					break;
					
				case 5:
				case 99:
					
					System.out.println(Table.insert("", 41) + pm.getSAPType());
			
					// The proxy value must be a ProxyTable whose record list holds ProxyRecord
					// entries, and each entry becomes one JCo row.
					ProxyTable pt = (ProxyTable)proxyValue;
					
					ProxyTableMeta ptm = (ProxyTableMeta)pm;
					
					JCoTable jCoTable = JCo.createTable(repository.getStructureDefinition(ptm.getSAPType()));
					
					List list = pt.getRecordsList();
					
					for (int i = 0; i < list.size(); i++) {
						
						ProxyRecord pr = (ProxyRecord)list.get(i);
						
						// appendRow adds a row and moves the cursor onto it, so the setValue calls
						// below fill that new row; two records therefore yield two rows, each
						// written right after its append.
						jCoTable.appendRow();
						
						Enumeration rowFields = ptm.getFields();
						
						while (rowFields.hasMoreElements()) {
							
							ProxyMeta metaData = (ProxyMeta)rowFields.nextElement();
							// Same per-field conversion as the structure branch, applied to the
							// row under the cursor.
							Object value = pr.getValue(metaData.getIndex());
							
							if(value == null)
								continue;
							
							switch (metaData.getType()) {
								case 1:{
									java.sql.Date date = (java.sql.Date)value;
									String year = String.valueOf(date.getYear());
									String month = String.valueOf(date.getMonth());
									String day = String.valueOf(date.getDay());
									
									String stringDate = year + ((month.length() == 1) ? ("" + month) : month) +
									((day.length() == 1) ? ("" + day) : day);
									
									jCoTable.setValue(metaData.getName(), value);
									break;
								}
								case 2:
									jCoTable.setValue(metaData.getName(), value.toString());
									break;
								case 3:{
									// time as HHmmss
									java.sql.Time time = (java.sql.Time)value;
									// Example: 14:07:03 gives "14", "07" and "03", so the row
									// field receives "140703".
									String hour = String.valueOf(time.getHours());
									String minute = String.valueOf(time.getMinutes());
									String second = String.valueOf(time.getSeconds());
									
									String stringDate = ((hour.length() == 1) ? ("0" + hour) : hour) +
									((minute.length() == 1) ? ("0" + minute) : minute) +
									((second.length() == 1) ? ("0" + second) : second);
									
									jCoTable.setValue(metaData.getName(), stringDate);
									break;
								}
								case 7:
									jCoTable.setValue(metaData.getName(), value.toString());
									break;
								case 8:
								case 9:
								case 10:
									jCoTable.setValue(metaData.getName(), value.toString());
									break;
								default:
									jCoTable.setValue(metaData.getName(), value);
							}
						}
					}
					
					// An empty record list still sends an empty table, which replaces the
					// template's table parameter.
					jCoParameterList.setValue(ptm.getName(), jCoTable);
					break;
			}
		
		}
		catch (JCoException e) {
			// Rethrown unchanged so that execute or executeFunction wraps it exactly once.
			throw e;
		}
		
	}
}
