/*
 * Category video; every field and getter comes unchanged from VideoItem.
 */
package fitnessapp.barqapps.models.categoryvideos;

import fitnessapp.barqapps.models.VideoItem;

public class Payload extends VideoItem {
}
