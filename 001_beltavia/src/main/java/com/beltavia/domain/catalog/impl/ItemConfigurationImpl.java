/*
 * One node of a tree of item configurations: a SKU code, a selected flag, an item id and the child
 * nodes keyed by item id. getChildById reads that map directly, and getChildByPath walks it one id
 * at a time.
 */
package com.beltavia.domain.catalog.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.beltavia.domain.catalog.ItemConfiguration;

/**
 * The configuration of an item and of its children, by item id.
 */
public class ItemConfigurationImpl implements ItemConfiguration {

	private final String skuCode;

	private final Map<String, ItemConfiguration> children;

	private final boolean selected;

	private final String itemId;

	/**
	 * @param skuCode the SKU code
	 * @param children the children by item id
	 * @param selected true if the item is selected
	 * @param itemId the item id
	 */
	public ItemConfigurationImpl(final String skuCode, final Map<String, ItemConfiguration> children, final boolean selected,
			final String itemId) {
		this.skuCode = skuCode;
		// The map is kept as given and getChildrenMap returns that same map, not a copy. A null
		// map makes every child lookup throw NullPointerException.
		this.children = children;
		this.selected = selected;
		this.itemId = itemId;
	}

	@Override
	public List<ItemConfiguration> getChildren() {
		return new ArrayList<>(children.values());
	}

	@Override
	public ItemConfiguration getChildById(final String childId) {
		return children.get(childId);
	}

	@Override
	public ItemConfiguration getChildByPath(final List<String> path) {
		// An empty path yields this node. For ["a", "b"] the walk takes child "a", then its child
		// "b", and stops with null at the first id that is absent.
		ItemConfiguration result = this;
		for (String childId : path) {
			result = result.getChildById(childId);
			if (result == null) {
				return null;
			}
		}
		return result;
	}

	@Override
	public String getSkuCode() {
		return skuCode;
	}

	@Override
	public Map<String, ItemConfiguration> getChildrenMap() {
		return children;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public String getItemId() {
		return itemId;
	}
}
