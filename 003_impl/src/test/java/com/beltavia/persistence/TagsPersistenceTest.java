/*
 * Checks how the tag model is stored. A dictionary and a group share one tag definition, whose
 * value type carries allowed values, a validation constraint and an operator reached through a
 * link row, each with localized text. The graph is persisted, read back, edited outside a
 * transaction, merged, and then removed piece by piece to show which rows go with their owner.
 * Other tests save, update and delete a definition through TagDefinitionService, and store
 * conditional expressions keyed by dictionary GUID inside a selling context.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.AbstractLocalizedPropertyValueImpl;
import com.beltavia.domain.sellingcontext.impl.SellingContextImpl;
import com.beltavia.tags.domain.ConditionalExpression;
import com.beltavia.tags.domain.TagAllowedValue;
import com.beltavia.tags.domain.TagDefinition;
import com.beltavia.tags.domain.TagValueType;
import com.beltavia.tags.domain.impl.ConditionalExpressionImpl;
import com.beltavia.tags.domain.impl.TagAllowedValueImpl;
import com.beltavia.tags.domain.impl.TagDefinitionImpl;
import com.beltavia.tags.domain.impl.TagDictionaryImpl;
import com.beltavia.tags.domain.impl.TagGroupImpl;
import com.beltavia.tags.domain.impl.TagOperatorImpl;
import com.beltavia.tags.domain.impl.TagValueTypeImpl;
import com.beltavia.tags.service.TagDefinitionService;
import com.beltavia.validation.domain.ValidationConstraint;
import com.beltavia.validation.domain.impl.TagValueTypeDeclarativeValidationConstraintImpl;

public class TagsPersistenceTest extends PersistenceTestSupport {

	@Test
	public void tagDictionaryWithGroupDefinitionAndValueType() {
		bean("entityManagerFactory");
		final TagOperatorImpl operator = new TagOperatorImpl();
		operator.setGuid("equalTo");
		final TagValueTypeImpl valueType = new TagValueTypeImpl();
		valueType.setGuid("colour");
		// Only red gets a French description; blue has none, so the loop below expects null for
		// it.
		final TagAllowedValueImpl red = new TagAllowedValueImpl("red", 1);
		red.getLocalizedProperties().setValue("tagAllowedValueDescription", Locale.FRENCH, "rouge");
		valueType.addAllowedValue(red);
		valueType.addAllowedValue(new TagAllowedValueImpl("blue", 2));
		final TagValueTypeDeclarativeValidationConstraintImpl constraint = new TagValueTypeDeclarativeValidationConstraintImpl();
		constraint.setConstraint("{size(max=10)}");
		constraint.setErrorMessageKey("too.long");
		constraint.getLocalizedProperties().setValue("validationConstraintErrorMessage", Locale.ENGLISH, "Too long");
		valueType.getValidationConstraints().add(constraint);
		final TagGroupImpl group = new TagGroupImpl();
		group.setGuid("SHOPPER_GROUP");
		group.getLocalizedProperties().setValue("tagGroupDisplayName", Locale.ENGLISH, "Shopper");
		final TagDefinitionImpl definition = new TagDefinitionImpl();
		definition.setGuid("CART_COLOUR");
		definition.setName("cart colour");
		definition.setValueType(valueType);
		definition.getLocalizedProperties().setValue("tagDefinitionDisplayName", Locale.ENGLISH, "Cart colour");
		group.addTagDefinition(definition);
		final TagDictionaryImpl dictionary = new TagDictionaryImpl();
		dictionary.setGuid("SHOPPER");
		dictionary.setName("Shopper");
		dictionary.addTagDefinition(definition);
		inTransaction(entityManager -> {
			entityManager.persist(operator);
			entityManager.persist(valueType);
			entityManager.persist(group);
			entityManager.persist(definition);
			entityManager.persist(dictionary);
			// The flush writes the pending inserts so that the native statements below, which
			// bypass the persistence context, find the colour value type row.
			entityManager.flush();
			// JAVA_TYPE is written straight to the table rather than through the entity; the
			// reload later reads it back as java.lang.String.
			entityManager.createNativeQuery("UPDATE TTAGVALUETYPE SET JAVA_TYPE = ?1 WHERE GUID = ?2")
					.setParameter(1, "java.lang.String").setParameter(2, "colour").executeUpdate();
			// Links the value type to the operator by GUID in the join table. The returned update
			// count becomes the transaction's result and is ignored.
			return entityManager.createNativeQuery("INSERT INTO TTAGVALUETYPEOPERATOR (TAGVALUETYPE_GUID, TAGOPERATOR_GUID) VALUES (?1, ?2)")
					.setParameter(1, "colour").setParameter(2, "equalTo").executeUpdate();
		});

		final TagDictionaryImpl detached = reload(TagDictionaryImpl.class, dictionary.getUidPk(), found -> {
			final TagDefinition foundDefinition = found.getTagDefinitions().iterator().next();
			assertEquals("Cart colour", foundDefinition.getLocalizedName(Locale.ENGLISH));
			assertEquals("Shopper", ((TagGroupImpl) foundDefinition.getGroup()).getLocalizedGroupName(Locale.ENGLISH));
			final TagValueType foundType = foundDefinition.getValueType();
			assertEquals("java.lang.String", foundType.getJavaType());
			// The operator is reachable only through the link row inserted by native SQL.
			assertEquals(operator, foundType.getOperators().iterator().next());
			assertEquals(2, foundType.getAllowedValues().size());
			for (final TagAllowedValue value : foundType.getAllowedValues()) {
				assertEquals("red".equals(value.getValue()) ? "rouge" : null, value.getLocalizedDescription(Locale.FRENCH));
			}
			final ValidationConstraint foundConstraint = foundType.getValidationConstraints().iterator().next();
			assertEquals("{size(max=10)}", foundConstraint.getConstraint());
			assertEquals("Too long", foundConstraint.getLocalizedErrorMessage(Locale.ENGLISH));
		});
		detached.setName("Shopper tags");
		final TagDefinition detachedDefinition = detached.getTagDefinitions().iterator().next();
		detachedDefinition.setDescription("colour of the cart");
		// A new allowed value built from just blue is passed to remove, which relies on equals to
		// match the stored blue entry.
		detachedDefinition.getValueType().getAllowedValues().remove(new TagAllowedValueImpl("blue"));
		// Each edited object is merged in turn: the dictionary for its name, the definition for
		// its description, and the value type for its shorter allowed-value list.
		merge(detached);
		merge(detachedDefinition);
		merge(detachedDefinition.getValueType());
		reload(TagDictionaryImpl.class, dictionary.getUidPk(), found -> {
			assertEquals("Shopper tags", found.getName());
			final TagDefinition foundDefinition = found.getTagDefinitions().iterator().next();
			assertEquals("colour of the cart", foundDefinition.getDescription());
			assertEquals("red", foundDefinition.getValueType().getAllowedValues().iterator().next().getValue());
			assertEquals(1, foundDefinition.getValueType().getAllowedValues().size());
		});

		// The dictionary goes first, then the definition it held. The definition's localized name
		// row must then be gone, while the group survives.
		remove(TagDictionaryImpl.class, dictionary.getUidPk());
		remove(TagDefinitionImpl.class, definition.getUidPk());
		// rowOf reads the uids from the objects built at the start, which persisting filled in.
		assertFalse(exists(AbstractLocalizedPropertyValueImpl.class, rowOf(definition.getLocalizedPropertiesMap())));
		assertTrue(exists(TagGroupImpl.class, group.getUidPk()));
		remove(TagGroupImpl.class, group.getUidPk());
		assertFalse(exists(AbstractLocalizedPropertyValueImpl.class, rowOf(group.getLocalizedPropertiesMap())));
		// Removing the value type deletes its allowed values, their localized descriptions, its
		// constraint and that constraint's message, but not the operator linked by GUID.
		remove(TagValueTypeImpl.class, valueType.getUidPk());
		assertFalse(exists(TagAllowedValueImpl.class, red.getUidPk()));
		assertFalse(exists(AbstractLocalizedPropertyValueImpl.class, rowOf(red.getLocalizedPropertiesMap())));
		assertFalse(exists(TagValueTypeDeclarativeValidationConstraintImpl.class, constraint.getUidPk()));
		assertFalse(exists(AbstractLocalizedPropertyValueImpl.class, rowOf(constraint.getLocalizedPropertiesMap())));
		assertTrue(exists(TagOperatorImpl.class, operator.getUidPk()));
	}

	/**
	 * Returns the uid of the first localized property value in the map. An empty map makes
	 * iterator().next() throw NoSuchElementException. The non-zero check makes sure each absence
	 * check tests a row that was actually stored.
	 */
	private static long rowOf(final Map<String, LocalizedPropertyValue> localizedPropertiesMap) {
		final long uidPk = ((AbstractLocalizedPropertyValueImpl) localizedPropertiesMap.values().iterator().next()).getUidPk();
		assertNotEquals(0L, uidPk);
		return uidPk;
	}

	@Test
	public void tagDefinitionIsSavedUpdatedAndDeletedThroughTheService() {
		// saveOrUpdate fills in the uid on the object passed, as the exists check shows; the same
		// instance is then saved again as an update.
		final TagDefinitionService service = bean("tagDefinitionService");
		final TagDefinitionImpl definition = new TagDefinitionImpl();
		definition.setGuid("SHOPPER_AGE");
		definition.setName("age");
		service.saveOrUpdate(definition);
		assertTrue(exists(TagDefinitionImpl.class, definition.getUidPk()));

		definition.setDescription("age in years");
		service.saveOrUpdate(definition);
		reload(TagDefinitionImpl.class, definition.getUidPk(), found -> assertEquals("age in years", found.getDescription()));

		service.delete(definition);
		assertFalse(exists(TagDefinitionImpl.class, definition.getUidPk()));
	}

	@Test
	public void conditionalExpressionsInASellingContext() {
		final SellingContextImpl sellingContext = new SellingContextImpl();
		sellingContext.setGuid("SC-TAGS");
		sellingContext.setName("Adults");
		final ConditionalExpressionImpl shopper = new ConditionalExpressionImpl();
		shopper.setGuid("COND-SHOPPER");
		shopper.setConditionString("{ AND { SHOPPER_AGE.greaterThan (18i) } }");
		shopper.setNamed(true);
		// setCondition stores the expression under the given dictionary GUID, which
		// getTagDictionaryGuid later reads back as SHOPPER.
		sellingContext.setCondition("SHOPPER", shopper);
		persist(sellingContext);

		final SellingContextImpl detached = reload(SellingContextImpl.class, sellingContext.getUidPk(), found -> {
			final ConditionalExpression condition = found.getShopperCondition();
			assertEquals("{ AND { SHOPPER_AGE.greaterThan (18i) } }", condition.getConditionString());
			assertEquals("SHOPPER", condition.getTagDictionaryGuid());
			assertTrue(condition.isNamed());
		});
		final ConditionalExpressionImpl time = new ConditionalExpressionImpl();
		time.setGuid("COND-TIME");
		time.setConditionString("{ AND { SELLING_CONTEXT_DATE.lessThan (1000L) } }");
		// A new TIME condition is added to the reloaded context and the shopper condition is
		// renamed; a single merge stores both changes.
		detached.setCondition("TIME", time);
		detached.getShopperCondition().setName("adults");
		merge(detached);
		reload(SellingContextImpl.class, sellingContext.getUidPk(), found -> {
			assertEquals("adults", found.getShopperCondition().getName());
			assertEquals("TIME", found.getTimeCondition().getTagDictionaryGuid());
		});

		// Removing the selling context deletes both of its conditions.
		remove(SellingContextImpl.class, sellingContext.getUidPk());
		assertFalse(exists(ConditionalExpressionImpl.class, shopper.getUidPk()));
		assertFalse(exists(ConditionalExpressionImpl.class, time.getUidPk()));
	}
}
