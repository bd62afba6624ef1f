// Stand-in for Cling's UDAServiceType: only the members this app calls.
package org.fourthline.cling.model.types;

public class UDAServiceType {
    public UDAServiceType(String type) {
    }
}
