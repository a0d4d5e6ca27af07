/*
 * Lists the string keys for visitor session details: contact fields, custom and authentication
 * attributes, the rating dimensions from overall through knowledge, and hints like department and
 * language.
 */
package com.daldario.cloud.integration.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionInfoKeys {
  String CustomAttributes = "CustomAttributes";
  String Name = "name";
  String Email = "email";
  String Phone = "phone";
  String Comments = "comments";
  String AuthenticationInfo = "AuthenticationInfo";
  String Secured = "Secured";
  String countryAbbrev = "countryAbbrev";
  String profilePic = "profilePic";
  String Overall = "overall";
  String Responsiveness = "responsiveness";
  String Information = "information";
  String Professionalism = "professionalism";
  String Knowledge = "knowledge";
  /**
   * Some values use snake_case (initial_question, last_name, first_name) while others are
   * camelCase or capitalized, so match the exact string.
   */
  String InitialQuestion = "initial_question";
  String Reference = "reference";
  String Department = "department";
  String Language = "language";
  String LastName = "last_name";
  String FirstName = "first_name";
}
