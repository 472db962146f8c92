/*
 * Serializable base for response entities, carrying a public integer code and a message string
 * that subclasses inherit.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    public int code;
    public String msg;
}
