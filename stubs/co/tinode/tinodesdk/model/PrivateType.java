// Replacement of the Tinode SDK's PrivateType, written from this app's calls: the private part of a subscription, a free map.
package co.tinode.tinodesdk.model;

import java.util.HashMap;

public class PrivateType extends HashMap<String, Object> {
}
