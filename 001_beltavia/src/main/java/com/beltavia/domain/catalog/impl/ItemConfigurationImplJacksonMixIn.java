/*
 * Jackson mix-in that maps an item configuration to JSON with itemId, skuCode, selected and
 * children in that order. The annotated constructor rebuilds the configuration from JSON and
 * builds each child map value as ItemConfigurationImpl, so nested children round-trip as the same
 * tree.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.ItemConfiguration;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Map;

/**
 * Jackson Mixin for ItemConfigurationImpl.
 */
@JsonPropertyOrder({"itemId", "skuCode", "selected", "children"})
public abstract class ItemConfigurationImplJacksonMixIn extends ItemConfigurationImpl {

	// Jackson matches constructor parameters by their @JsonProperty names, so this order need not
	// follow the JSON property order.
	public ItemConfigurationImplJacksonMixIn(@JsonProperty("skuCode") final String skuCode,
											 @JsonProperty("children")
											 @JsonDeserialize(contentAs = ItemConfigurationImpl.class)
													 Map<String, ItemConfiguration> children,
											 @JsonProperty("selected") final boolean selected,
											 @JsonProperty("itemId") final String itemId) {
		super(skuCode, children, selected, itemId);
	}

	// Ignored so children are written only once, through getChildrenMap.
	@Override
	@JsonIgnore
	public abstract List<ItemConfiguration> getChildren();

	@Override
	@JsonIgnore
	public abstract ItemConfiguration getChildById(String childId);

	@Override
	@JsonIgnore
	public abstract ItemConfiguration getChildByPath(List<String> path);

	@Override
	@JsonProperty("skuCode")
	public abstract String getSkuCode();

	// Uses the same "children" name that the constructor reads.
	@Override
	@JsonProperty("children")
	public abstract Map<String, ItemConfiguration> getChildrenMap();

	@Override
	@JsonProperty("selected")
	public abstract boolean isSelected();

	@Override
	@JsonProperty("itemId")
	public abstract String getItemId();

}
