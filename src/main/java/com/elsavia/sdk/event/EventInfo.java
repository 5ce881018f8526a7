/*
 * Contract for reported events: a numeric type, a category, a name, string params and a validity
 * check.
 */
package com.elsavia.sdk.event;

import java.util.Map;

/**
 * 事件，分为类型、分类、名称
 * 
 */
public interface EventInfo {

    int getType();

    String getCategory();

    String getName();

    Map<String, String> getParams();

    boolean isValid();

}
