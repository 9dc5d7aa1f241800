/*
 * Plain holder pairing a language id with its name.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.bean;

public class LanguageBean {
   public String id,name;
}
