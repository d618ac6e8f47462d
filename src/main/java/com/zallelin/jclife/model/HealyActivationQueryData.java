/*
 * Mutable carrier for an activation query: tenant and mapping numbers, username and password
 * strings, a table name, an omit_rows string, untyped pde_options and a nested placeholders object
 * holding one Contact_Qid string. Getters return fields unchanged, so unset strings and objects
 * read as null and unset ints as 0.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class HealyActivationQueryData {
    private int tenant;
    private String username;
    private String password;
    private int mapping_id;
    private PlaceholdersBean placeholders;
    private String table;
    private String omit_rows;
    /**
     * The wildcard type means elements can be read only as Object, and nothing but null can be
     * added through the list getPde_options returns.
     */
    private List<?> pde_options;

    public int getTenant() {
        return tenant;
    }

    public void setTenant(int tenant) {
        this.tenant = tenant;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getMapping_id() {
        return mapping_id;
    }

    public void setMapping_id(int mapping_id) {
        this.mapping_id = mapping_id;
    }

    public PlaceholdersBean getPlaceholders() {
        return placeholders;
    }

    public void setPlaceholders(PlaceholdersBean placeholders) {
        this.placeholders = placeholders;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getOmit_rows() {
        return omit_rows;
    }

    public void setOmit_rows(String omit_rows) {
        this.omit_rows = omit_rows;
    }

    public List<?> getPde_options() {
        return pde_options;
    }

    public void setPde_options(List<?> pde_options) {
        this.pde_options = pde_options;
    }
    /**
     * Static nested, so it can be created without an enclosing HealyActivationQueryData.
     */
    public static class PlaceholdersBean {
        private String Contact_Qid;

        public String getContact_Qid() {
            return Contact_Qid;
        }

        public void setContact_Qid(String Contact_Qid) {
            this.Contact_Qid = Contact_Qid;
        }

    }
}
