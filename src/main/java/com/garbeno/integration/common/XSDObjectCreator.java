/*
 * Builds one fixed, hard-coded XSDObject describing an account hierarchy. createXSDObject first
 * creates the object with its header values and two object-level user properties. It then builds
 * four XSDComponent entries, each filled with XSDCompField entries and one XSDCompKey, and finally
 * adds the four components to the object in order. Each call builds a fresh tree. The only state
 * kept between calls is m_prop, which is overwritten each time.
 */
package com.garbeno.integration.common;

import java.util.Properties;

public class XSDObjectCreator {

    /**
     * Scratch slot reused for each Properties set built in createXSDObject. After a call it refers
     * to the last set made, the one given to the related-contact component.
     */
    private Properties m_prop = null;

    public XSDObjectCreator() {
    }

    public XSDObject createXSDObject() {
        // A new Properties is made for each set instead of clearing this one, because XSDObject
        // keeps the reference it is given. Refilling a shared instance would change properties
        // already attached.
        m_prop = new Properties();
        m_prop.setProperty("AllLangIndependentVals", "Y");
        m_prop.setProperty("ViewMode", "Sales Rep");
        XSDObject xsdObject =
            new XSDObject("Account_EMR", "ListOfAccount", "2", "1", m_prop,
                          null);

        // The first component gets an empty second argument. Each later one passes the first
        // argument of the one before it (Account, Related Contact, Related Opportunity), so the
        // four name a chain through that argument.
        XSDComponent xsdComponent1 =
            new XSDComponent("Account", "", "Zero or More", "Account", null);
        xsdComponent1.addXCField(new XSDCompField("Account Id", "DTYPE_ID",
                                                  "Element", "AccountId", null));
        
        XSDCompField xsdCompField1 =
            new XSDCompField("Account Status", "DTYPE_TEXT", "Element",
                             "AccountStatus", null);
        // A fresh set again, for the same reason as above, before it is attached to this one
        // field.
        m_prop = new Properties();
        m_prop.setProperty("PICKLIST", "N");
        xsdCompField1.setFieldUserProps(m_prop);
        
        xsdComponent1.addXCField(xsdCompField1);
        xsdComponent1.addXCField(new XSDCompField("Mod Id", "DTYPE_ID",
                                                  "Element", "ModId", null));
        xsdComponent1.addXCField(new XSDCompField("PO Auto Approval Date",
                                                  "DTYPE_DATETIME", "Element",
                                                  "POAutoApprovalDate", null));
        xsdComponent1.addXCField(new XSDCompField("operation", "DTYPE_TEXT",
                                                  "Attribute", "operation",
                                                  null));
        // Key fields are separate XSDCompField instances rather than the ones already added to the
        // component. This first key field repeats the type and tag, while the later keys give only
        // the name.
        XSDCompKey k = new XSDCompKey("Modification Key", "Modification Key", null);
        k.addKeyField(new XSDCompField("Mod Id", "DTYPE_ID", null, "ModId", null));
        xsdComponent1.addXCKey(k);

        XSDComponent xsdComponent2 =
            new XSDComponent("Related Contact", "Account", "Zero or More",
                             "RelatedContact", null);
            m_prop = new Properties();
            m_prop.setProperty("Association", "Y");
            m_prop.setProperty("NoInsert", "Y");
            m_prop.setProperty("NoUpdate", "Y");
        xsdComponent2.setXcUserProps(m_prop);
        // This and some later fields use the overload with an extra boolean argument before the
        // final null.
        xsdComponent2.addXCField(new XSDCompField("First Name", "DTYPE_TEXT",
                                                  "Element", "FirstName", true,
                                                  null));
        xsdComponent2.addXCField(new XSDCompField("Last Name", "DTYPE_TEXT",
                                                  "Element", "LastName", true,
                                                  null));
        xsdComponent2.addXCField(new XSDCompField("Middle Name", "DTYPE_TEXT",
                                                  "Element", "MiddleName",
                                                  null));
        xsdComponent2.addXCField(new XSDCompField("Mod Id", "DTYPE_ID",
                                                  "Element", "ModId", null));
        xsdComponent2.addXCField(new XSDCompField("operation", "DTYPE_TEXT",
                                                  "Attribute", "operation",
                                                  null));
        xsdComponent2.addXCField(new XSDCompField("searchspec", "DTYPE_TEXT",
                                                  "Attribute", "searchspec",
                                                  null));
        XSDCompKey kk = new XSDCompKey("Modification Key", "Modification Key", null);
        kk.addKeyField(new XSDCompField("Mod Id", null, null, null, null));
        xsdComponent2.addXCKey(kk);

        XSDComponent xsdComponent3 =
            new XSDComponent("Related Opportunity", "Related Contact",
                             "Zero or More", "RelatedOpportunity", null);
        xsdComponent3.addXCField(new XSDCompField("Account", "DTYPE_TEXT",
                                                  "Element", "Account2", null));
        xsdComponent3.addXCField(new XSDCompField("Account Id", "DTYPE_ID",
                                                  "Element", "AccountId", true,
                                                  null));
        xsdComponent3.addXCField(new XSDCompField("Created", "DTYPE_DATETIME",
                                                  "Element", "Created", null));
        xsdComponent3.addXCField(new XSDCompField("Mod Id", "DTYPE_ID",
                                                  "Element", "ModId", null));
        xsdComponent3.addXCField(new XSDCompField("operation", "DTYPE_TEXT",
                                                  "Attribute", "operation",
                                                  null));
        xsdComponent3.addXCField(new XSDCompField("searchspec", "DTYPE_TEXT",
                                                  "Attribute", "searchspec",
                                                  null));
        XSDCompKey kkk = new XSDCompKey("Modification Key", "Modification Key", null);
        kkk.addKeyField(new XSDCompField("Mod Id", null, null, null, null));
        xsdComponent3.addXCKey(kkk);
        
        XSDComponent xsdComponent4 =
              new XSDComponent("Related Service Request", "Related Opportunity",
                               "Zero or More", "RelatedServiceRequest", null);
        xsdComponent4.addXCField(new XSDCompField("Account", "DTYPE_TEXT",
                                                  "Element", "Account2", null));
        xsdComponent4.addXCField(new XSDCompField("Account Id", "DTYPE_ID",
                                                    "Element", "AccountId", null));
        xsdComponent4.addXCField(new XSDCompField("Account File Buffer", "DTYPE_ATTACHMENT",
                                                      "Element", "AccountFileBuffer", null));
        xsdComponent4.addXCField(new XSDCompField("Contact Account", "DTYPE_TEXT",
                                                      "Element", "ContactAccount", null));
        xsdComponent4.addXCField(new XSDCompField("Mod Id", "DTYPE_ID",
                                                         "Element", "ModId", null));
        XSDCompKey keyServiceRequest = new XSDCompKey("Modification Key", "Modification Key", null);
        keyServiceRequest.addKeyField(new XSDCompField("Mod Id", null, null, null, null));
        xsdComponent4.addXCKey(keyServiceRequest);

        // Components are attached only here, after all of them are filled. All four go to the
        // object's top-level list, and none is added as a child of another in this method.
        xsdObject.addXSDComponent(xsdComponent1);
        xsdObject.addXSDComponent(xsdComponent2);
        xsdObject.addXSDComponent(xsdComponent3);
        xsdObject.addXSDComponent(xsdComponent4);
        return xsdObject;
    }

    public static void main(String args[]) {
    }
}
