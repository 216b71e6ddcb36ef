/*
 * Runs a remote function through SAP JCo by copying values from a Function proxy into the JCo
 * parameter lists, executing against a JCoDestination, and copying export and table results back
 * into the proxy. setJCoValue converts proxy values, including Table and Structure proxies, into
 * JCo tables and structures built from repository definitions. setProxyValue does the reverse and
 * instantiates proxy classes by name, through the configured class loader when one is set.
 * executeFunction also turns the filled proxy into XML, while execute only updates the proxy. The
 * JCo function is looked up fresh on every call, so no call state is shared between invocations.
 */
package com.cynodex.jco;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.cynodex.jco.meta.DataElementMeta;
import com.cynodex.jco.meta.FieldMeta;
import com.cynodex.jco.meta.FunctionDescriptor;
import com.cynodex.jco.meta.ParameterMeta;
import com.cynodex.jco.meta.StructureMeta;
import com.cynodex.jco.meta.TableMeta;
import com.cynodex.jco.util.XMLConvertor;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class Client {

	/**
	 * When null, proxy classes named in table and structure metadata are loaded with Class.forName
	 * instead of this loader.
	 */
	private ClassLoader classLoader = null;
	
	/**
	 * @param classLoader
	 */
	public Client(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/**
	 * Fills, executes and reads back the function in one pass, then returns the XML produced by
	 * getResultXML; library JCo exceptions surface as this package's JCoException.
	 */
	public String executeFunction(Function function, JCoDestination jcoDestination) throws JCoException {
		
		
		String resultXML = "";
	    JCoRepository repository;
		try {
			// The repository supplies both the function template and, inside setJCoValue, the
			// structure definitions used to build tables and structures.
			repository = jcoDestination.getRepository();
		
		FunctionDescriptor functionDescriptor = function.getFunctionDescriptor();
		// The JCo function is looked up by the proxy's function name, not by the descriptor name.
		JCoFunction jcoFunction = repository.getFunction(function.getFunction());
		
		
		JCoParameterList jcoParameterList = null;
		// Each parameter's value is taken from the proxy by its metadata index; setJCoValue
		// returns early on a null value, so unset parameters keep the JCo defaults.
		for (ParameterMeta paramMeta : functionDescriptor.getParameters()) {
			
			// direction: 0 import, 1 export, 2 changing, 3 table
			switch (paramMeta.getDirection()) {
			case 0:
				jcoParameterList = jcoFunction.getImportParameterList();
				setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
				break;
				
			case 1:
				jcoParameterList = jcoFunction.getExportParameterList();
				setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
				break;
				
			case 2:
				jcoParameterList = jcoFunction.getChangingParameterList();
				setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
				break;
				
			case 3:
				jcoParameterList = jcoFunction.getTableParameterList();
				setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
				break;
			}
		}
		
		// Execution must come after every parameter list is filled, since the call sends whatever
		// the lists hold at this moment.
		jcoFunction.execute(jcoDestination);
		
		
		// Results are read only after execute returns, when the export and table lists hold the
		// server's values.
		resultXML = getResultXML(function, jcoFunction);
		
	} catch (com.sap.conn.jco.JCoException e) {
		// Wrapping keeps the library's exception as the cause so callers only need to handle the
		// package's checked type.
		throw new JCoException(e);
	}
		
		return resultXML;
		
	}

	/**
	 * Executes the function and copies the export and table results back into it.
	 * 
	 * @param function
	 * @param jcoDestination
	 * @throws JCoException
	 */
	public void execute(Function function, JCoDestination jcoDestination) throws JCoException {
		// Same filling and execution steps as executeFunction, but results are written into the
		// proxy and no XML is built; the stack trace is also printed before wrapping.
		try {
			JCoRepository repository = jcoDestination.getRepository();
			FunctionDescriptor functionDescriptor = function.getFunctionDescriptor();
			JCoFunction jcoFunction = repository.getFunction(function.getFunction());
			
			System.out.println(Table.insert("", 105) + functionDescriptor.getName());
			
			JCoParameterList jcoParameterList = null;
			for (ParameterMeta paramMeta : functionDescriptor.getParameters()) {
				
				switch (paramMeta.getDirection()) {
				case 0:
					System.out.println(Table.insert("", 46) + paramMeta.getName());
					jcoParameterList = jcoFunction.getImportParameterList();
					setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
					break;
					
				case 1:
					System.out.println(Table.insert("", 66) + paramMeta.getName());
					jcoParameterList = jcoFunction.getExportParameterList();
					setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
					break;
					
				case 2:
					System.out.println(Table.insert("", 10) + paramMeta.getName());
					jcoParameterList = jcoFunction.getChangingParameterList();
					setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
					break;
					
				case 3:
					System.out.println(Table.insert("", 45) + paramMeta.getName());
					jcoParameterList = jcoFunction.getTableParameterList();
					setJCoValue(repository, jcoParameterList, paramMeta, function.getValue(paramMeta.getIndex()));
					break;
				}
			}
			
			System.out.println(Table.insert("", 111) + functionDescriptor.getName());
			jcoFunction.execute(jcoDestination);
			System.out.println(Table.insert("", 60) + functionDescriptor.getName());
			
			// Only export (1) and table (3) parameters are read back here, so changing parameters
			// keep the values the caller set.
			for (ParameterMeta paramMeta : function.getFunctionDescriptor().getParameters()) {
				
				switch (paramMeta.getDirection()) {
				case 1:
					jcoParameterList = jcoFunction.getExportParameterList();
					setProxyValue(function, paramMeta, jcoParameterList.getValue(paramMeta.getName()));
					break;
					
				case 3:
					jcoParameterList = jcoFunction.getTableParameterList();
					setProxyValue(function, paramMeta, jcoParameterList.getValue(paramMeta.getName()));
					break;
				}
			}
		} catch (com.sap.conn.jco.JCoException e) {
			e.printStackTrace();
			throw new JCoException(e);
		}
	}

	/**
	 * @param function
	 * @param jcoFunction
	 * @return
	 */
	private final String getResultXML(Function function, JCoFunction jcoFunction) {
		JCoParameterList jcoParameterList;
		// Copies export and table results into the proxy before conversion, so the XML reflects
		// the post-call values; other directions keep what the caller stored.
		for (ParameterMeta paramMeta : function.getFunctionDescriptor().getParameters()) {
			
			switch (paramMeta.getDirection()) {
			case 1:
				System.out.println(Table.insert("", 82) + paramMeta.getName() + " " + paramMeta.getType().getName()) ; //$NON-NLS-1$ //$NON-NLS-2$
				jcoParameterList = jcoFunction.getExportParameterList();
				setProxyValue(function, paramMeta, jcoParameterList.getValue(paramMeta.getName()));
				break;
					
			case 3:
				System.out.println(Table.insert("", 26) + paramMeta.getName() + " " + paramMeta.getType().getName()) ; //$NON-NLS-1$ //$NON-NLS-2$
				jcoParameterList = jcoFunction.getTableParameterList();
				setProxyValue(function, paramMeta, jcoParameterList.getValue(paramMeta.getName()));
				break;
			}
		}
		
		// Conversion works on the whole proxy, which now holds the copied results next to the
		// values set before the call.
		return XMLConvertor.getXML(function);
	}

	
	/**
	 * @param function
	 * @param paramMeta
	 * @param jcoProxy
	 */
	private final void setProxyValue(Function function, ParameterMeta paramMeta, Object jcoProxy) {
		
		// A null from JCo leaves whatever value the proxy already held at that index.
		if (jcoProxy == null)
			return;
		
		try {
		
			// Types not matched by any case fall through the switch, so their results are not
			// copied into the proxy.
			switch (paramMeta.getType().getSapType()) {
			// date
			case 1:
    			// The java.util.Date from JCo is rewrapped as java.sql.Date with the same
    			// millisecond value.
    			function.setValue(paramMeta.getIndex(), new Date(((java.util.Date)jcoProxy).getTime()));
    			break;
    				
    		// table
    		case 99:
    			{
    				System.out.println(Table.insert("", 49) + paramMeta.getName() + " " + paramMeta.getType().getName()) ; //$NON-NLS-1$ //$NON-NLS-2$
    				TableMeta tableMeta = (TableMeta) paramMeta.getType();
    				Table table = null;
    				
    				// The table proxy class and its record class both come from the table metadata
    				// and need a no-argument constructor for newInstance.
    				if(classLoader != null ){
    				    table = (Table) classLoader.loadClass(tableMeta.getProxyClass()).newInstance();
    				}else{
        				table = (Table) Class.forName(tableMeta.getProxyClass()).newInstance();
    				}
    				
    				JCoTable jcoTable = (JCoTable) jcoProxy;
    				// getValue reads the table's current row and nextRow advances it at the end of
    				// each pass, so the loop visits getNumRows rows in order.
    				for(int x = 0; x < jcoTable.getNumRows(); x++){
    					
    					Structure structure = null;
        				if(classLoader != null ){
        				    structure = (Structure) classLoader.loadClass(tableMeta.getProxyRecClass()).newInstance();
        				}else{
        					structure = (Structure) Class.forName(tableMeta.getProxyRecClass()).newInstance();
        				}
    					
    					structure.getMetaData();
    					
    					// Values are copied by field name from JCo and stored by field index in
    					// the record, so the two must match in the metadata.
    					for (FieldMeta fieldMeta : tableMeta.getFields()) {
    						Object value = jcoTable.getValue(fieldMeta.getName()); 
    						if (value != null) {
    							// Type 1 becomes java.sql.Date and type 3 becomes java.sql.Time
    							// from the same milliseconds; every other type is stored as JCo
    							// returned it.
    							if (((DataElementMeta)fieldMeta.getType()).getSapType() == 1) {
    								structure.setValue(fieldMeta.getIndex(), new Date(((java.util.Date)value).getTime()));
    							} else if (((DataElementMeta)fieldMeta.getType()).getSapType() == 3) {
    								structure.setValue(fieldMeta.getIndex(), new Time(((java.util.Date)value).getTime()));
    							} else if (((DataElementMeta)fieldMeta.getType()).getSapType() == 2) {
    								structure.setValue(fieldMeta.getIndex(), value);
    							} else {
    								structure.setValue(fieldMeta.getIndex(), value);
    							}
    						}
    					}
    					
    					// addRecord skips null, but a freshly created record is never null, so
    					// each JCo row yields exactly one record.
    					table.addRecord(structure);
    					jcoTable.nextRow();
    				}
    				
    				function.setValue(paramMeta.getIndex(), table);
    			}
				break;
    				
    		// structure
    		case 17:
    			{
    				System.out.println(Table.insert("", 33) + paramMeta.getName() + " " + paramMeta.getType().getName()) ; //$NON-NLS-1$ //$NON-NLS-2$
    				// Unlike the table case, only the structure's own proxy class is instantiated;
    				// field values go straight into it.
    				StructureMeta strucMeta = (StructureMeta) paramMeta.getType();
    				Structure struct = null;
    				
    				if(classLoader != null ){
    				    struct = (Structure) classLoader.loadClass(strucMeta.getProxyClass()).newInstance();
    				}else{
    					struct = (Structure) Class.forName(strucMeta.getProxyClass()).newInstance();
    				}
    				
    				List<FieldMeta> fields = strucMeta.getFields();
    				JCoStructure jcoStruct = (JCoStructure) jcoProxy;
    				for (FieldMeta fieldMeta : fields) {
    					Object value = jcoStruct.getValue(fieldMeta.getName());
    					if (value != null) {
    						if (((DataElementMeta)fieldMeta.getType()).getSapType() == 1) {
    							struct.setValue(fieldMeta.getIndex(), new Date(((java.util.Date)value).getTime()));
    						} else if (((DataElementMeta)fieldMeta.getType()).getSapType() == 3) {
    							struct.setValue(fieldMeta.getIndex(), new Time(((java.util.Date)value).getTime()));
    						} else if (((DataElementMeta)fieldMeta.getType()).getSapType() == 2) {
    							struct.setValue(fieldMeta.getIndex(), value);
    						} else if (fieldMeta.getType().getSapType() == 17) {
    							struct.setValue(fieldMeta.getIndex(), extractDeepStructure(fieldMeta, (JCoStructure)value));
    			            } else if (fieldMeta.getType().getSapType() == 99) {
    							struct.setValue(fieldMeta.getIndex(), extractDeepStructure(fieldMeta, (JCoTable)value));
    			            } else {
    							struct.setValue(fieldMeta.getIndex(), value);
    						}
    					}
    				}
    				function.setValue(paramMeta.getIndex(), struct);
    			}
				break;
				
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
				// These scalar types are stored exactly as JCo returned them, with no conversion.
				function.setValue(paramMeta.getIndex(), jcoProxy);
				break;
			}
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
			
	}
	
	// Nested tables are not converted.
	private final Table extractDeepStructure(FieldMeta parentFieldMeta, JCoTable jcoTable) {
		return null;
	}

	// Nested structures are not converted.
	private final Structure extractDeepStructure(FieldMeta parentFieldMeta, JCoStructure jcoStruct) {
		return null;
	}

	/**
	 * @param jcoRepository
	 * @param jcoParameterList
	 * @param paramMeta
	 * @param proxyValue
	 */
	private final void setJCoValue(JCoRepository jcoRepository, JCoParameterList jcoParameterList, ParameterMeta paramMeta, Object proxyValue) throws com.sap.conn.jco.JCoException {
		// A null proxy value is skipped, leaving the JCo parameter at its default.
		if (proxyValue == null)
			return;
		
		try {
			// Only the listed scalar types, 99 and 17 are written; any other type code leaves the
			// parameter untouched.
			switch (paramMeta.getType().getSapType()) {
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
			case 30: {
				// Scalar values are passed through and JCo itself performs any conversion to the
				// field type.
				jcoParameterList.setValue(paramMeta.getName(), proxyValue);
				break;
			}
			// table
			case 99: {
				System.out.println(Table.insert("", 51) + paramMeta.getName() + " " + paramMeta.getType().getName()) ; //$NON-NLS-1$ //$NON-NLS-2$
				Table table = (Table) proxyValue;
				TableMeta tableMeta =(TableMeta) paramMeta.getType();
				// A new table is built from the repository definition named by the table metadata,
				// so that name must exist in the repository.
				JCoTable jcoTable = JCo.createTable(jcoRepository.getStructureDefinition(tableMeta.getName()));
				
				List<Structure> recordsList = table.getRecordsList();
          	  	int numRecords = recordsList.size();
          	  	// appendRow adds an empty row and makes it current, so the field values below land
          	  	// in the row for record i.
          	  	for (int i = 0; i < numRecords; i++) {
          	  		Structure record = recordsList.get(i);
					jcoTable.appendRow();
					
					for (FieldMeta fieldMeta : tableMeta.getFields()) {
						Object value = record.getValue(fieldMeta.getIndex());
						// Null field values are skipped and keep the empty row's defaults.
						if (value != null) {
							switch (((DataElementMeta) fieldMeta.getType()).getSapType()) {
							case 1: {
								Date date = (Date) value;
								String year = String.valueOf(date.getYear());
								String month = String.valueOf(date.getMonth());
								String day = String.valueOf(date.getDay());
								String dateStr = year
										+ ((month.length() == 1) ? ("" + month) : month) //$NON-NLS-1$
										+ ((day.length() == 1) ? ("" + day) : day); //$NON-NLS-1$
								// The Date object itself is passed to JCo; the computed dateStr is
								// not used.
								jcoTable.setValue(fieldMeta.getName(), value);
								break;
							}
							case 3: {
								Time time = (Time) value;
								String hours = String.valueOf(time.getHours());
								String minutes = String.valueOf(time.getMinutes());
								String seconds = String.valueOf(time.getSeconds());
								// Each part is zero-padded to two digits, so 9:05:30 becomes
								// "090530", and that string is what the field receives.
								String timeStr = ((hours.length() == 1) ? ("0" + hours) : hours) //$NON-NLS-1$
										+ ((minutes.length() == 1) ? ("0" + minutes) : minutes) //$NON-NLS-1$
										+ ((seconds.length() == 1) ? ("0" + seconds) : seconds); //$NON-NLS-1$
								jcoTable.setValue(fieldMeta.getName(), timeStr);
								break;
							}
							case 2:
							case 7: {
								// Types 2, 7, 8, 9 and 10 are sent as their toString text rather
								// than as objects.
								jcoTable.setValue(fieldMeta.getName(), value.toString());
								break;
							}
							case 8:
							case 9:
							case 10: {
								jcoTable.setValue(fieldMeta.getName(), value.toString());
								break;
							}
							default:
								jcoTable.setValue(fieldMeta.getName(), value);
							}
						}
					}
          	  	}
				// The finished table replaces the parameter's value as a whole.
				jcoParameterList.setValue(paramMeta.getName(), jcoTable);
				break;
			}
			// structure
			case 17: {
				System.out.println(Table.insert("", 104) + paramMeta.getName() + " " + paramMeta.getType().getName()) ; //$NON-NLS-1$ //$NON-NLS-2$
				Structure structure = (Structure) proxyValue;
				StructureMeta structureMeta =(StructureMeta) paramMeta.getType();

				List<FieldMeta> fields = structureMeta.getFields();
				// Same field mapping as the table case, applied to a single structure built from
				// the repository definition named by the structure metadata.
				JCoStructure jcoStructure = JCo.createStructure(jcoRepository.getStructureDefinition(structureMeta.getName()));
				for (FieldMeta fieldMeta : fields) {
					Object value = structure.getValue(fieldMeta.getIndex());
					if (value != null) {
						switch (((DataElementMeta) fieldMeta.getType()).getSapType()) {
						case 1: {
							Date date = (Date) value;
							String year = String.valueOf(date.getYear());
							String month = String.valueOf(date.getMonth());
							String day = String.valueOf(date.getDay());
							String dateStr = year
									+ ((month.length() == 1) ? ("" + month) : month) //$NON-NLS-1$
									+ ((day.length() == 1) ? ("" + day) : day); //$NON-NLS-1$
							jcoStructure.setValue(fieldMeta.getName(), value);
							break;
						}
						case 3: {
							Time time = (Time) value;
							String hours = String.valueOf(time.getHours());
							String minutes = String.valueOf(time.getMinutes());
							String seconds = String.valueOf(time.getSeconds());
							String timeStr = ((hours.length() == 1) ? ("0" + hours) : hours) //$NON-NLS-1$
									+ ((minutes.length() == 1) ? ("0" + minutes) : minutes) //$NON-NLS-1$
									+ ((seconds.length() == 1) ? ("0" + seconds) : seconds); //$NON-NLS-1$
							jcoStructure.setValue(fieldMeta.getName(), timeStr);
							break;
						}
						case 2:
						case 7: {
							jcoStructure.setValue(fieldMeta.getName(), value.toString());
							break;
						}
						case 8:
						case 9:
						case 10: {
							jcoStructure.setValue(fieldMeta.getName(), value.toString());
							break;
						}
						default:
							jcoStructure.setValue(fieldMeta.getName(), value);
						}
					}
				}
				// The structure is assigned only after all of its fields are set.
				jcoParameterList.setValue(paramMeta.getName(), jcoStructure);
				break;
			}
		}
		} catch (com.sap.conn.jco.JCoException e) {
			throw e;
		}
		
	}

}
