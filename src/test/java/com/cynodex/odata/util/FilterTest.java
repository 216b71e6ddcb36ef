/*
 * Checks the text Filter.getConditionClause builds from conditions, nested filters and a single
 * property/value pair, using inOrder to test the order of fragments rather than exact spacing.
 */
package com.cynodex.odata.util;

import static org.junit.jupiter.api.Assertions.*;

import com.cynodex.odata.enums.ConditionOperator;
import com.cynodex.odata.enums.FilterOperator;

import org.junit.jupiter.api.Test;

class FilterTest {

    static void inOrder(String text, String... parts) {
        // Each part is searched after the previous match; a missing part gives -1, which is never
        // greater than at, so it fails as well. For "Name eq 'Ada'" with parts Name and 'Ada',
        // Name is found at 0 and 'Ada' is searched from 1.
        int at = -1;
        for (String p : parts) { int i = text.indexOf(p, at + 1); assertTrue(i > at, p + " after " + at + " in " + text); at = i; }
    }

    @Test
    void buildsFilterTextFromConditionsInOrder() {
        Filter inner = new Filter().addCondition("City", ConditionOperator.NotEquals, "Rome").addCondition("Age", ConditionOperator.LessThan, 40);
        Filter f = new Filter().addCondition("Name", ConditionOperator.Equals, "Ada").addCondition(inner);
        f.setFilterOperator(FilterOperator.and);
        // The nested filter's conditions follow the outer one, and the number 40 is quoted like a
        // string.
        inOrder(f.getConditionClause(), "Name", "'Ada'", "City", "'Rome'", "Age", "'40'");
        // A quote inside a value is doubled.
        assertTrue(new Filter().addCondition("Name", ConditionOperator.Equals, "O'Hara").getConditionClause().contains("'O''Hara'"));
    }

    @Test
    void filterWithoutConditionsIsItsOwnCondition() {
        Filter f = new Filter();
        assertEquals("", f.getConditionClause());
        f.setProperty("Name"); f.setParamValue("Bob");
        // With no conditions, the property and value set directly form the clause.
        inOrder(f.getConditionClause(), "Name", "'Bob'");
    }
}
