/*
 * SharePoint result holding list items, list headers, views, users, a content stream, copy and
 * folder results, content-type results and check-in and check-out flags. Callers use the getter
 * that matches the operation they ran. The typed result classes come from the sharepoint package,
 * while check-in and check-out report only a primitive boolean.
 */
package com.cynodex.ump.agent;

import com.cynodex.ump.sharepoint.ApplyContentTypeToListResponse;
import com.cynodex.ump.sharepoint.ContentTypeResponse;
import com.cynodex.ump.sharepoint.CopyIntoItemsResponse;
import com.cynodex.ump.sharepoint.CopyItem;
import com.cynodex.ump.sharepoint.DwsCreateFolderResponse;
import com.cynodex.ump.sharepoint.ListHeader;
import com.cynodex.ump.sharepoint.ListItem;
import com.cynodex.ump.sharepoint.UserInfo;
import com.cynodex.ump.sharepoint.View;

import java.io.InputStream;
import java.util.List;

public interface ISharePointResponse extends IUMPResponse {

	public List<ListItem> getListItems();
	public List<ListHeader> getListHeaders();
	public List<View> getViews();
	public List<UserInfo> getUsers();
	public InputStream getInputStream();
	public CopyItem getCopyItem();
	public CopyIntoItemsResponse getCopyIntoItemsResponse();
	public DwsCreateFolderResponse getCreateFolderResponse();
	public ContentTypeResponse getContentTypeResponse();
	public ApplyContentTypeToListResponse getApplyContentTypeToListResponse();
	public boolean getCheckInResponse();
	public boolean getCheckOutResponse();	
}
