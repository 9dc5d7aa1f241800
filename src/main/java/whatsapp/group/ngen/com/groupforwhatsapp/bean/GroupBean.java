/*
 * Public string fields for one group; Serializable so instances can go through Java serialization.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.bean;

import java.io.Serializable;

public class GroupBean implements Serializable {

    public String id,link,name,category,language;

}
