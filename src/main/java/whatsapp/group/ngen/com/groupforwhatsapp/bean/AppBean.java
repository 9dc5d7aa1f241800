/*
 * Plain holder of string fields describing one listed app, read and written directly.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.bean;

public class AppBean {
    public String id,name,category,language,app_desc,app_url,app_img_url,link;
}
