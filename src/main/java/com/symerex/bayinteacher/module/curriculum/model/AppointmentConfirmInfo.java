package com.symerex.bayinteacher.module.curriculum.model;

/**
 * Reply of ApiService.getConfirmAppointment: the order summary shown before confirming an
 * appointment, which is the same thing as OrderInfo.
 */
public class AppointmentConfirmInfo extends OrderInfo {
}
