/*
 * Plain holder for one category's name, id, description and image, with public string fields.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.bean;

public class CategoryBean {
    public String name,id,description,image;
}
