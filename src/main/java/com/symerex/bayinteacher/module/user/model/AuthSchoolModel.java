/*
 * A school authentication result: an int status, a code string and the grades, with their classes,
 * that it covers.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;
import java.util.List;

public class AuthSchoolModel implements Serializable {
    public int authentication_status;
    public String authentication_code;
    public List<AuthGradeModel> grade_class;
}
