/*
 * Free video; every field and getter comes unchanged from VideoItem.
 */
package fitnessapp.barqapps.models.freevideos;

import fitnessapp.barqapps.models.VideoItem;

public class Payload extends VideoItem {
}
