package com.beltavia.domain.catalog;

import java.util.List;
import java.util.Map;

/**
 * The configuration of an item: its SKU, whether it is selected, and the configurations of its children.
 */
public interface ItemConfiguration {

	/**
	 * @return the children
	 */
	List<ItemConfiguration> getChildren();

	/**
	 * @param childId the child's item id
	 * @return the child, or null
	 */
	ItemConfiguration getChildById(String childId);

	/**
	 * @param path the item ids from a child down to a descendant
	 * @return the descendant, or null
	 */
	ItemConfiguration getChildByPath(List<String> path);

	/**
	 * @return the SKU code
	 */
	String getSkuCode();

	/**
	 * @return the children by item id
	 */
	Map<String, ItemConfiguration> getChildrenMap();

	/**
	 * @return true if the item is selected
	 */
	boolean isSelected();

	/**
	 * @return the item id
	 */
	String getItemId();
}
