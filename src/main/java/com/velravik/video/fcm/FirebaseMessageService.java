/*
 * Declares an empty public class in the fcm package, with no members.
 */
package com.velravik.video.fcm;

public class FirebaseMessageService
{
}
